/*
 * Shows the speedrunner's head at page 0, slot (7, 0) of the roster, and lets the pre-game leader
 * kick them. The name reads "<name> is the speedrunner." The constructor adds kick lore only when
 * a leader views someone other than themselves. clicked() runs the same ordered checks as a hunter
 * kick: the clicker's pre-game exists, the speedrunner is not in a running game, they are still in
 * a pre-game and they are not its leader. A failed check messages the clicker, plays a
 * notification and stops. A successful kick clears the speedrunner slot rather than removing a
 * hunter.
 */
package me.melrovel.gui.items.melrovel.roster;

import java.awt.Point;

import me.melrovel.game.PreMelrovelGame;
import me.melrovel.gui.GUIItemStack;
import me.melrovel.gui.GUIItemStackPaginated;
import me.melrovel.gui.inventories.RosterMelrovelGUI;
import me.melrovel.singletons.SoundPlayer;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * The speedrunner of the Melrovel
 */
public class SpeedRunnerPlayerItem extends GUIItemStackPaginated {
    private final Player speedrunner;
    /**
     * Fixed at construction; when false, clicked() returns immediately.
     */
    private final boolean isLeader;

    public SpeedRunnerPlayerItem(RosterMelrovelGUI inventory, Player speedrunner, Player leader, boolean isLeader) {
        super(inventory, 0, new Point(7, 0), new GUIItemStack.Config(Material.PLAYER_HEAD).setName(ChatColor.AQUA + speedrunner.getName() + ChatColor.GOLD + " is the speedrunner."));
        // Blank lore when the speedrunner is the leader or the viewer does not lead, so only
        // kickable heads advertise the click.
        if (speedrunner.getUniqueId().equals(leader.getUniqueId())|| !isLeader) {
            this.setLore();
        } else {
            this.setLore(ChatColor.RED + "Click the player's head to", ChatColor.RED + "kick the player from the Melrovel.");
        }

        // Skins the head after super() has built the item from the PLAYER_HEAD config.
        this.setHeadType(speedrunner);
        this.speedrunner = speedrunner;
        this.isLeader = isLeader;
    }

    @Override
    public void clicked(Player player) {
        if (!this.isLeader) {
            return;
        }

        SoundPlayer.getInstance().playGUIClick(player);
        RosterMelrovelGUI gui = (RosterMelrovelGUI) this.inventory;
        //Don't allow them to kick the player if the Melrovel has started
        PreMelrovelGame game = MelrovelPlugin.PLUGIN.preGames.getPreGamePlayerIsIn(player);
        if (game == null) {
            player.sendMessage(ChatColor.RED + "Your Melrovel game does not exist.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // A speedrunner in a running game cannot be kicked from this roster.
        if (MelrovelPlugin.PLUGIN.gameManager.isPlayerInGame(this.speedrunner)) {
            player.sendMessage(ChatColor.RED + "You cannot kick the player while they are in a Melrovel game.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // Stops a stale head from kicking someone who already left every pre-game.
        if (!MelrovelPlugin.PLUGIN.preGames.isPlayerInOrLeadingPreGame(speedrunner)) {
            player.sendMessage(ChatColor.RED + "That player is not in your Melrovel.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        if (game.isPlayerLeader(this.speedrunner)) {
            player.sendMessage(ChatColor.RED + "You cannot kick the leader of the Melrovel.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // Clears the role by setting it to null instead of calling a removal method.
        game.setSpeedRunner(null);
        // Counts are read after the slot is cleared, so the leader's message describes the roster
        // after the kick.
        String speedrunners = game.hasSpeedRunner() ? "1 speedrunner" : "0 speedrunners";
        String hunters = game.getHunters().size() == 1 ? "1 hunter" : game.getHunters().size() + " hunters";
        SoundPlayer.getInstance().playSettingsUpdates(player);
        SoundPlayer.getInstance().playNotification(speedrunner);
        game.getLeader().sendMessage(ChatColor.GOLD + this.speedrunner.getName() + " has been kicked from the Melrovel. You now have " + speedrunners + " and " + hunters + ".");
        this.speedrunner.sendMessage(ChatColor.RED + "You have been kicked from the Melrovel.");
    	// Rebuilds the roster so the kicked speedrunner's head reflects the change.
    	gui.refresh();
    }

    public Player getSpeedrunner() {
        return speedrunner;
    }
}
