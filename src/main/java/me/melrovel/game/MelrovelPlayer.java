/*
 * Wraps a Bukkit Player with its game, role, respawn point and logout location. reset prepares the
 * player for play by clearing and teleporting them to getRespawn. exit sends them to the
 * intermediary world's spawn in survival. getRespawn checks that a bed spawn still has a bed
 * nearby and otherwise falls back to the overworld spawn. The Player reference can be swapped
 * through resetPlayer, and equality always compares against the id of the current reference.
 */
package me.melrovel.game;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.data.type.Bed;
import org.bukkit.entity.Player;

/**
 * A Player's role in one game. The role never changes. Equality compares unique ids against a
 * MelrovelPlayer, a Player or a UUID.
 */
public class MelrovelPlayer {
    private final MelrovelGame game;
    private final MelrovelPlayerType role;
    private Location logoutLocation;
    /**
     * Not final: resetPlayer can replace it, and every equality check and player action uses
     * whichever reference is stored now.
     */
    private Player player;
    private Location respawn;
    private boolean isBedSpawn;

    public MelrovelPlayer(Player player, MelrovelGame game, MelrovelPlayerType role) {
        this.player = player;
        this.game = game;
        this.role = role;

        // Requires the game's WorldManager to already have an overworld when the player is
        // created.
        respawn = game.getWorlds().getOverworld().getSpawnLocation();
        // Cloned so that later changes to the respawn Location object do not also move the logout
        // location.
        logoutLocation = respawn.clone();
    }

    public void setLogoutLocation(Location location) {
        this.logoutLocation = location;
    }

    public void resetPlayer(Player player) {
        this.player = player;
    }

    public void reset(GameMode gameMode) {
        this.reset(gameMode, true);
    }
    public void reset(GameMode gameMode, boolean clearInventory) {
        // With clearInventory false, items, experience and level are kept, but the teleport and
        // the health and food restore still happen.
        if (clearInventory) {
            player.getInventory().clear();
            player.setExp(0);
            player.setLevel(0);
        }
        player.teleport(this.getRespawn());
        player.setGameMode(gameMode);
        player.setHealth(20);
        player.setFoodLevel(20);
        // Saturation is set to 10 here, while exit sets 5.
        player.setSaturation(10);
        player.setExhaustion(0);
    }

    public void exit() {
        player.getInventory().clear();
        player.setExp(0);
        player.setLevel(0);
        // Always sends the player to the intermediary world, whatever their respawn or logout
        // location.
        player.teleport(this.getGame().getWorlds().getIntermediary().getSpawnLocation());
        player.setGameMode(GameMode.SURVIVAL);
        player.setHealth(20);
        player.setFoodLevel(20);
        player.setSaturation(5);
        player.setExhaustion(0);
    }

    public Player getPlayer() {
        return player;
    }
    public MelrovelGame getGame() {
        return game;
    }
    public MelrovelPlayerType getRole() {
        return role;
    }

    public boolean isSpeedRunner() {
        return role == MelrovelPlayerType.SPEEDRUNNER;
    }
    public boolean isHunter() {
        return role == MelrovelPlayerType.HUNTER;
    }

    public void setRespawn(Location location, boolean isBedSpawn) {
        respawn = location;
        // The flag decides whether getRespawn searches for a bed before returning the location.
        this.isBedSpawn = isBedSpawn;
    }
    public void resetRespawn() {
        respawn = game.getWorlds().getOverworld().getSpawnLocation();
        isBedSpawn = false;
    }
    public Location getRespawn() {
        // Check if a bed was not used
        if (!isBedSpawn)
            return respawn;

        // Check if the bed still exists near the set spawn
        for (int x = -1; x <= 1; ++x) {
            // Checks all 27 blocks within one block of the respawn on each axis; one bed block
            // anywhere among them keeps the bed spawn.
            for (int y = -1; y <= 1; ++y) {
                for (int z = -1; z <= 1; ++z) {
                    Block block = respawn.clone().add(x, y, z).getBlock();
                    if (!block.isEmpty() && block.getBlockData() instanceof Bed)
                        return respawn;
                }
            }
        }

        // The bed no longer exists, so reset the spawn to default
        this.resetRespawn();
        return respawn;
    }

    public Location getLogoutLocation() {
        return logoutLocation;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof MelrovelPlayer other)
            return other.getPlayer().getUniqueId().equals(player.getUniqueId());
        if (object instanceof Player other)
            return other.getUniqueId().equals(player.getUniqueId());
        if (object instanceof UUID id)
            return id.equals(player.getUniqueId());
        return false;
    }
}
