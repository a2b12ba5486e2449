package me.melrovel.game;

/**
 * A player's role in a game. NULL is no role, and stands for no winner when games are stopped.
 */
public enum MelrovelPlayerType {
    SPEEDRUNNER("Speedrunner"),
    HUNTER("Hunter"),
    NULL("None");

    private final String officialName;

    MelrovelPlayerType(String officialName) {
        this.officialName = officialName;
    }

    public String getOfficialName() {
        return officialName;
    }
}
