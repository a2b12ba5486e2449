/*
 * Handles a click on the leave button for a pre-game. It first checks that the clicker is not in a
 * running game and is in or leading a pre-game, then branches. A non-leader is removed from their
 * role and the leader is told the new counts. A leader disbands the whole pre-game, notifying
 * invitees, hunters and the speedrunner before removing it. Both branches end by opening a fresh
 * Melrovel menu, while the guard branches leave the current menu open.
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

public class LeaveMelrovelItem extends GUIItemStack
{
    public LeaveMelrovelItem(GUIInventory inventory, Point slot)
    {
        super(inventory, slot, GUIItemConfigs.Melrovel.LEAVE_MELROVEL_CONFIG);
    }

    @Override
    public void clicked(Player player)
    {
        // Play sound
        SoundPlayer.getInstance().playGUIClick(player);

        // Check if player is in melrovel game
        if (MelrovelPlugin.PLUGIN.gameManager.isPlayerInGame(player))
        {
            player.sendMessage(ChatColor.RED + "You can't leave when you are mid-game. You have to quit the game to leave.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // Check if player is in melrovel pre-game
        if (!MelrovelPlugin.PLUGIN.preGames.isPlayerInOrLeadingPreGame(player))
        {
            player.sendMessage(ChatColor.RED + "You can't leave a Melrovel you are not a part of.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // Remove player from the list
        PreMelrovelGame game = MelrovelPlugin.PLUGIN.preGames.getPreGamePlayerIsIn(player);
        // Passing the in-or-leading guard above is what lets getPreGamePlayerIsIn be used here
        // without a null check.
        if (!game.isPlayerLeader(player))
        {
            // Player is speedrunner or not the leader

            boolean speedrunner = game.isPlayerSpeedRunner(player);
            // Any non-leader who is not the speedrunner is treated as a hunter and passed to
            // removeHunter.
            if (speedrunner) game.setSpeedRunner(null);
            else game.removeHunter(player);
            // The counts are taken after removal. For example, a speedrunner leaving a pre-game
            // that has 2 hunters gives the leader "0 speedrunners and 2 hunters".
            String speedrunners = game.hasSpeedRunner() ? "1 speedrunner" : "0 speedrunners";
            String hunters = (game.getHunters().size() == 1) ? "1 hunter" : game.getHunters().size() + " hunters";

            // Notify leader
            SoundPlayer.getInstance().playNotification(game.getLeader());
            game.getLeader().sendMessage(ChatColor.GOLD + player.getName() + " has left the Melrovel. You now have " + speedrunners + " and " + hunters + ".");
            player.sendMessage(ChatColor.GOLD + "You left the Melrovel.");

            // Open Melrovel Menu
            MelrovelGUI gui = new MelrovelGUI(player);
            GUICollection.getInstance().addGUIInventory(gui);
            player.openInventory(gui.toBukkit());
        }
        else
        {
            // Player is leader
            
            // Notify players
            for (Player p : game.getInvitedPlayers())
            {
                SoundPlayer.getInstance().playNotification(p);
                p.sendMessage(ChatColor.RED + "Your invite has been cancelled since " + player.getName() + " disbanded the Melrovel.");
            }
            // All of these notifications read the live game's lists, so they must run before
            // removePreGame below.
            for (Player p : game.getHunters())
            {
                SoundPlayer.getInstance().playNotification(p);
                p.sendMessage(ChatColor.RED + player.getName() + " has disbanded the Melrovel.");
            }
            // The speedrunner slot may be empty, so it is checked before use, unlike the invitee
            // and hunter loops.
            if (game.hasSpeedRunner())
            {
                SoundPlayer.getInstance().playNotification(game.getSpeedRunner());
                game.getSpeedRunner().sendMessage(ChatColor.RED + player.getName() + " has disbanded the Melrovel.");
            }

            // Remove game
            MelrovelPlugin.PLUGIN.preGames.removePreGame(game);
            // A second click sound plays here, on top of the one at the start of the method.
            SoundPlayer.getInstance().playGUIClick(player);
            player.sendMessage(ChatColor.GOLD + "You disbanded the Melrovel.");

            // Return to melrovel menu
            MelrovelGUI gui = new MelrovelGUI(player);
            GUICollection.getInstance().addGUIInventory(gui);
            player.openInventory(gui.toBukkit());
        }
    }
}
