/*
 * Holds fixed player-facing error texts as string constants in the nested Errors class, named by
 * command and failure case. They carry no color codes, so callers add any coloring or prefix
 * themselves.
 */
package me.melrovel.src;

/**
 * Player-facing texts shown by the melrovel commands.
 */
public class Messages {

    /**
     * Each constant is named after its command, followed by the reason the command was refused.
     * For example, START_NO_HUNTERS is for starting without a hunter.
     */
    public static class Errors {
        public static final String ACCEPT_IN_GAME = "You cannot accept pending invites while in a melrovel game.";
        public static final String ACCEPT_IN_PRE_GAME = "You cannot accept pending invites while in a melrovel pre-game.";
        public static final String ACCEPT_HAS_NO_INVITES = "You do not have any pending invites.";

        public static final String DECLINE_IN_GAME = "You cannot reject pending invites while in a melrovel game.";
        public static final String DECLINE_IN_PRE_GAME = "You cannot reject pending invites while in a melrovel pre-game.";
        /**
         * Has the same text as ACCEPT_HAS_NO_INVITES but is a separate constant, so changing one
         * leaves the other as it is.
         */
        public static final String DECLINE_HAS_NO_INVITES = "You do not have any pending invites.";

        /**
         * Starts with a space because it is appended after a player name, for example "Steve has
         * disbanded the Melrovel."
         */
        public static final String LEAVE_DISBAND_PRE_GAME = " has disbanded the Melrovel.";

        /**
         * The START_ texts cover each refusal before a pre-game begins: already in a game, not in
         * a pre-game, not its leader, no speedrunner, or no hunter.
         */
        public static final String START_IN_GAME = "You cannot start a melrovel when you are in a melrovel game.";
        public static final String START_NOT_IN_PRE_GAME = "You cannot start when you are not in a pre-game melrovel. (/melrovel create)";
        public static final String START_NOT_LEADER = "You cannot start when you are not the leader of the pre-game.";
        public static final String START_NO_SPEEDRUNNER = "You cannot start the melrovel until you have a speedrunner.";
        public static final String START_NO_HUNTERS = "You cannot start when melrovel until you have at least 1 hunter.";

        public static final String END_NOT_IN_GAME = "You cannot end a game you are not a part of.";

        public static final String QUIT_NOT_IN_GAME = "You cannot quit from a game you are not a part of.";
        /**
         * Points the speedrunner to /melrovel end, since quitting is for hunters.
         */
        public static final String QUIT_NOT_A_HUNTER = "You cannot quit a game when you are a speedrunner. (/melrovel end)";
    }
}
