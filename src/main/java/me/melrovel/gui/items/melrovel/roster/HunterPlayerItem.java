/*
 * Shows one hunter's head on the roster and lets the pre-game leader kick that hunter. The
 * constructor sets the kick lore only when a leader views someone other than themselves. clicked()
 * runs its checks in a fixed order. A failed check messages the clicker, plays a notification and
 * stops. Once every check passes, it removes the hunter, reports the new roster counts to the
 * game's leader, tells the kicked player and refreshes the roster GUI.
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
import org.bukkit.entity.Player;

/**
 * The hunter of the Melrovel
 */
public class HunterPlayerItem extends GUIItemStackPaginated {
    private final Player hunter;
    /**
     * Fixed at construction; a head built for a non-leader viewer stays inert even if leadership
     * changes later.
     */
    private final boolean isLeader;

    /**
     * Kick lore appears only when the viewer leads the Melrovel and this head is not the leader's
     * own. The leader player is used only for that UUID comparison.
     */
    public HunterPlayerItem(RosterMelrovelGUI inventory, int pageItemIsOn, Point slot, Player hunter, Player leader, boolean isLeader, GUIItemStack.Config config) {
        super(inventory, pageItemIsOn, slot, config);
        if (hunter.getUniqueId().equals(leader.getUniqueId()) || !isLeader) {
            this.setLore();
        } else {
            this.setLore(ChatColor.RED + "Click the player's head to", ChatColor.RED + "kick the player from the Melrovel.");
        }

        this.isLeader = isLeader;
        this.hunter = hunter;
    }

    @Override
    public void clicked(Player player) {
        // Non-leader clicks are ignored silently, with no click sound or message.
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

        // The kick is refused while the hunter is in a running game, not just a pre-game.
        if (MelrovelPlugin.PLUGIN.gameManager.isPlayerInGame(this.hunter)) {
            player.sendMessage(ChatColor.RED + "You cannot kick the player while they are in a Melrovel game.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // Guards against a stale head whose player already left every pre-game.
        if (!MelrovelPlugin.PLUGIN.preGames.isPlayerInOrLeadingPreGame(this.hunter)) {
            player.sendMessage(ChatColor.RED + "That player is not in your Melrovel.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // Even a leader's own head, which shows no kick lore, still reaches this check if clicked.
        if (game.isPlayerLeader(this.hunter)) {
            player.sendMessage(ChatColor.RED + "You cannot kick the leader of the Melrovel.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        game.removeHunter(this.hunter);
        // Counts are read after removeHunter, so they describe the roster after the kick. For
        // example, 3 hunters before the kick give "2 hunters", and 2 before give "1 hunter".
        String speedrunners = game.hasSpeedRunner() ? "1 speedrunner" : "0 speedrunners";
        String hunters = game.getHunters().size() == 1 ? "1 hunter" : game.getHunters().size() + " hunters";
        SoundPlayer.getInstance().playSettingsUpdates(player);
        SoundPlayer.getInstance().playNotification(this.hunter);
        // Sent to the game's leader as returned by getLeader(), not to the clicking player object.
        game.getLeader().sendMessage(ChatColor.GOLD + this.hunter.getName() + " has been kicked from the Melrovel. You now have " + speedrunners + " and " + hunters + ".");
        this.hunter.sendMessage(ChatColor.RED + "You have been kicked from the Melrovel.");
        // Rebuilds the roster view so it no longer shows the removed hunter.
        gui.refresh();
    }

    public Player getHunter() {
        return hunter;
    }
}
