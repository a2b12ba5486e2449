/*
 * Shows a head for a player with a pending invite, and a click revokes that invite. clicked()
 * plays the click sound first, then checks in order that the clicker's pre-game exists, that the
 * invited player is neither in a running game nor in a pre-game, and that they still hold an
 * invite. A failed check messages the clicker, plays a notification and stops. Otherwise the
 * invite is denied through the clicker's game, both players are told and the roster refreshes.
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
 * The invited players of the Melrovel
 */
public class InvitedPlayerItem extends GUIItemStackPaginated {
    private final Player invited;

    public InvitedPlayerItem(RosterMelrovelGUI inventory, int pageItemIsOn, Point slot, Player invited, GUIItemStack.Config config) {
        super(inventory, pageItemIsOn, slot, config);
        this.invited = invited;
    }

    @Override
    public void clicked(Player player) {
        // The click sound plays before the checks, so a refused click sounds both the click and
        // the notification.
        SoundPlayer.getInstance().playGUIClick(player);
        RosterMelrovelGUI gui = (RosterMelrovelGUI) this.inventory;
        //Don't allow them to reject a pending invite while in a Melrovel
        PreMelrovelGame game = MelrovelPlugin.PLUGIN.preGames.getPreGamePlayerIsIn(player);
        if (game == null) {
            player.sendMessage(ChatColor.RED + "Your Melrovel game does not exist.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        if (MelrovelPlugin.PLUGIN.gameManager.isPlayerInGame(this.invited)) {
            player.sendMessage(ChatColor.RED + "You cannot reject pending invites while in a melrovel game.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // An invited player who has already joined or leads a pre-game can no longer be revoked
        // from here.
        if (MelrovelPlugin.PLUGIN.preGames.isPlayerInOrLeadingPreGame(this.invited)) {
            player.sendMessage(ChatColor.RED + "You cannot reject pending invites while in a melrovel pre-game.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // This asks only whether the invited player holds any invite; the call does not name this
        // game.
        if (!MelrovelPlugin.PLUGIN.preGames.doesPlayerHaveInvite(this.invited)) {
            player.sendMessage(ChatColor.RED + "You do not have any pending invites.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // Runs on the clicker's game, found above from the clicker rather than from the invited
        // player.
        game.denyInvitationOrLeave(this.invited);
        SoundPlayer.getInstance().playSettingsUpdates(player);
        SoundPlayer.getInstance().playNotification(this.invited);
        player.sendMessage(ChatColor.GOLD + "Removed " + this.invited.getName() + "'s invitation to your Melrovel.");
        // The clicker's name is used as the owner of the Melrovel in the revoked player's message.
        this.invited.sendMessage(ChatColor.RED + "Your invitation to " + player.getName() + "'s Melrovel has been revoked.");
        gui.refresh();
    }

    public Player getInvited() {
        return invited;
    }
}
