/*
 * Handles a click on the accept-invitation button. Three guards run first, in order: the player is
 * not in a running game, is not already in or leading a pre-game, and holds an invite. If they all
 * pass, the click accepts the pending invite, tells the leader and the player, and opens a fresh
 * Melrovel menu. Each guard rejects with a red message, closes the inventory and plays a
 * notification. The click sound has already played by then, so a rejected click plays two sounds.
 */
package me.melrovel.gui.items.melrovel;

import java.awt.Point;

import me.melrovel.game.PreMelrovelGame;
import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.GUIItemStack;
import me.melrovel.gui.inventories.MelrovelGUI;
import me.melrovel.singletons.GUICollection;
import me.melrovel.singletons.SoundPlayer;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Menu button that accepts the clicker's pending pre-game invitation and then reopens the Melrovel
 * menu for them.
 */
public class AcceptMelrovelItem extends GUIItemStack
{
    public AcceptMelrovelItem(GUIInventory inventory, Point slot)
    {
        super(inventory, slot, GUIItemConfigs.Melrovel.ACCEPT_MELROVEL_CONFIG);
    }

    @Override
    public void clicked(Player player)
    {
        // Play sound
        SoundPlayer.getInstance().playGUIClick(player);

        // Check if player is in melrovel game
        if (MelrovelPlugin.PLUGIN.gameManager.isPlayerInGame(player))
        {
            player.sendMessage(ChatColor.RED + "You cannot accept pending invites while in a melrovel game.");
            player.closeInventory();
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // Check if player is in melrovel pre-game
        if (MelrovelPlugin.PLUGIN.preGames.isPlayerInOrLeadingPreGame(player))
        {
            player.sendMessage(ChatColor.RED + "You cannot accept pending invites while in a melrovel pre-game.");
            player.closeInventory();
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // Check if player has pending invites
        if (!MelrovelPlugin.PLUGIN.preGames.doesPlayerHaveInvite(player))
        {
            player.sendMessage(ChatColor.RED + "You do not have any pending invites.");
            player.closeInventory();
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // Accept game
        PreMelrovelGame game = MelrovelPlugin.PLUGIN.preGames.getGamePlayerHasInviteTo(player);
        // The lookup is not null-checked, so it depends on the doesPlayerHaveInvite guard above to
        // return a game here.
        game.acceptInvitation(player);
        String speedrunners = game.hasSpeedRunner() ? "1 speedrunner" : "0 speedrunners";
        // Both counts are read after acceptInvitation, so they show the roster with this player
        // included. A size of 1 gives "1 hunter", 0 gives "0 hunters" and 3 gives "3 hunters".
        String hunters = (game.getHunters().size() == 1) ? "1 hunter" : game.getHunters().size() + " hunters";

        // Notify leader
        SoundPlayer.getInstance().playNotification(game.getLeader());
        game.getLeader().sendMessage(ChatColor.GOLD + player.getName() + " has accepted your invitation to join Melrovel! You now have " + speedrunners + " and " + hunters + ".");
        player.sendMessage(ChatColor.GOLD + "You successfully accepted " + game.getLeader().getName() + "'s invitation to play Melrovel!");

        // Open Melrovel Menu
        MelrovelGUI gui = new MelrovelGUI(player);
        // Success never calls closeInventory, because opening the new menu takes the place of the
        // one that was clicked.
        GUICollection.getInstance().addGUIInventory(gui);
        player.openInventory(gui.toBukkit());
    }
}
