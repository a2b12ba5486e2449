package me.melrovel.game;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * A game that has not started yet, keyed by its leader. It has one speedrunner slot, the hunters,
 * and the pending invitations, each with the role it offers. Players are compared by unique id.
 */
public class PreMelrovelGame {
    private final Player leader;
    private final List<Player> hunters = new ArrayList<>();
    private final Map<UUID, Player> invitedPlayers = new LinkedHashMap<>();
    private final Map<UUID, MelrovelPlayerType> inviteTypes = new LinkedHashMap<>();
    private final Configuration configuration = new Configuration();
    private Player speedRunner;

    public PreMelrovelGame(Player leader) {
        this.leader = leader;
    }

    public Player getLeader() {
        return leader;
    }

    public boolean isPlayerLeader(Player player) {
        return leader.getUniqueId().equals(player.getUniqueId());
    }

    /**
     * Null empties the slot.
     */
    public void setSpeedRunner(Player player) {
        speedRunner = player;
    }

    public Player getSpeedRunner() {
        return speedRunner;
    }

    public boolean hasSpeedRunner() {
        return speedRunner != null;
    }

    public boolean isPlayerSpeedRunner(Player player) {
        return hasSpeedRunner() && speedRunner.getUniqueId().equals(player.getUniqueId());
    }

    public void addHunter(Player player) {
        hunters.add(player);
    }

    public void removeHunter(Player player) {
        hunters.removeIf(hunter -> hunter.getUniqueId().equals(player.getUniqueId()));
    }

    /**
     * Builds a new list on each call, so callers may modify it.
     */
    public List<Player> getHunters() {
        return new ArrayList<>(hunters);
    }

    private boolean isPlayerHunter(Player player) {
        for (Player hunter : hunters) {
            if (hunter.getUniqueId().equals(player.getUniqueId())) return true;
        }
        return false;
    }

    /**
     * True for the leader, the speedrunner and the hunters. Invited players are not in the game yet.
     */
    public boolean containsPlayer(Player player) {
        return this.isPlayerLeader(player) || this.isPlayerSpeedRunner(player) || this.isPlayerHunter(player);
    }

    public void invitePlayer(Player player, MelrovelPlayerType role) {
        invitedPlayers.put(player.getUniqueId(), player);
        inviteTypes.put(player.getUniqueId(), role);
    }

    public boolean isInvitedPlayer(Player player) {
        return invitedPlayers.containsKey(player.getUniqueId());
    }

    /**
     * Builds a new list on each call, in the order the invitations were sent.
     */
    public List<Player> getInvitedPlayers() {
        return new ArrayList<>(invitedPlayers.values());
    }

    /**
     * Returns null when the player has no invitation.
     */
    public MelrovelPlayerType getInviteType(Player player) {
        return inviteTypes.get(player.getUniqueId());
    }

    /**
     * A pending speedrunner invitation counts, since the pre-game can only have one speedrunner.
     */
    public boolean hasInvitedOrJoinedSpeedRunner() {
        return this.hasSpeedRunner() || inviteTypes.containsValue(MelrovelPlayerType.SPEEDRUNNER);
    }

    /**
     * The player takes the invited role and the invitation goes. Without an invitation nothing
     * changes.
     */
    public void acceptInvitation(Player player) {
        MelrovelPlayerType role = inviteTypes.remove(player.getUniqueId());
        invitedPlayers.remove(player.getUniqueId());
        if (role == MelrovelPlayerType.SPEEDRUNNER) this.setSpeedRunner(player);
        else if (role == MelrovelPlayerType.HUNTER) this.addHunter(player);
    }

    /**
     * An invited player's invitation goes; a player already in the pre-game leaves it.
     */
    public void denyInvitationOrLeave(Player player) {
        if (this.isInvitedPlayer(player)) {
            invitedPlayers.remove(player.getUniqueId());
            inviteTypes.remove(player.getUniqueId());
            return;
        }
        if (this.isPlayerSpeedRunner(player)) this.setSpeedRunner(null);
        else this.removeHunter(player);
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * The settings the leader picks before the game starts.
     */
    public static class Configuration {
        /**
         * -1 is no border, shown as "Infinite".
         */
        private int worldBorderDiameter = -1;

        public int getWorldBorderDiameter() {
            return worldBorderDiameter;
        }

        public void setWorldBorderDiameter(int worldBorderDiameter) {
            this.worldBorderDiameter = worldBorderDiameter;
        }
    }
}
