/*
 * Handles a click on the decline-invitation button. It runs the same three guards as accepting,
 * then calls denyInvitationOrLeave for the invite and tells both the leader and the player. Unlike
 * accepting, it closes the inventory once at the start, so every path leaves the player with no
 * menu open, success included.
 */
package me.melrovel.gui.items.melrovel;

import java.awt.Point;

import me.melrovel.game.PreMelrovelGame;
import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.GUIItemStack;
import me.melrovel.singletons.SoundPlayer;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class DeclineMelrovelItem extends GUIItemStack
{
    public DeclineMelrovelItem(GUIInventory inventory, Point slot)
    {
        super(inventory, slot, GUIItemConfigs.Melrovel.DECLINE_MELROVEL_CONFIG);
    }

    @Override
    public void clicked(Player player)
    {
        // Play sound
        SoundPlayer.getInstance().playGUIClick(player);
        // Because the inventory closes here, before any check, none of the guard branches needs
        // its own closeInventory call.
        player.closeInventory();

        // Check if player is in melrovel game
        if (MelrovelPlugin.PLUGIN.gameManager.isPlayerInGame(player))
        {
            player.sendMessage(ChatColor.RED + "You cannot reject pending invites while in a melrovel game.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // Check if player is in melrovel pre-game
        if (MelrovelPlugin.PLUGIN.preGames.isPlayerInOrLeadingPreGame(player))
        {
            player.sendMessage(ChatColor.RED + "You cannot reject pending invites while in a melrovel pre-game.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // Check if player has pending invites
        if (!MelrovelPlugin.PLUGIN.preGames.doesPlayerHaveInvite(player))
        {
            player.sendMessage(ChatColor.RED + "You do not have any pending invites.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // Reject game
        PreMelrovelGame game = MelrovelPlugin.PLUGIN.preGames.getGamePlayerHasInviteTo(player);
        // The leader lookups below come after this call, so they rely on the game still reporting
        // its leader once this player is removed.
        game.denyInvitationOrLeave(player);
        
        // Notify leader
        SoundPlayer.getInstance().playNotification(game.getLeader());
        game.getLeader().sendMessage(ChatColor.GOLD + player.getName() + " has rejected your invitation to join Melrovel.");
        player.sendMessage(ChatColor.GOLD + "You rejected " + game.getLeader().getName() + "'s invitation to play Melrovel.");
    }
}
