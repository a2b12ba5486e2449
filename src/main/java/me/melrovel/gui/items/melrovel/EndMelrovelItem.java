/*
 * Ends the running game the clicker belongs to. The menu closes first. The click is then refused
 * if the player has no game or the game has already ended; otherwise stop is called with
 * MelrovelPlayerType.HUNTER and a fixed reason.
 */
package me.melrovel.gui.items.melrovel;

import java.awt.Point;

import me.melrovel.game.MelrovelGame;
import me.melrovel.game.MelrovelPlayerType;
import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.GUIItemStack;
import me.melrovel.singletons.SoundPlayer;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class EndMelrovelItem extends GUIItemStack
{
    public EndMelrovelItem(GUIInventory inventory, Point slot)
    {
        super(inventory, slot, GUIItemConfigs.Melrovel.END_MELROVEL_CONFIG);
    }

    @Override
    public void clicked(Player player)
    {
        SoundPlayer.getInstance().playGUIClick(player);

        // check for player's game
        MelrovelGame game = MelrovelPlugin.PLUGIN.gameManager.getGamePlayerIsIn(player);
        // The inventory closes before the null check, so the menu goes away on every path.
        player.closeInventory();
        if (game == null)
        {
            player.sendMessage(ChatColor.RED + "You cannot end a game you are not a part of.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // verify the melrovel hasn't ended yet.
        if (game.hasEnded())
        {
            // This guard stops stop from being called a second time on a game that already reports
            // it has ended.
            player.sendMessage(ChatColor.RED + "You cannot end the game since it is already over.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // end melrovel
        game.stop(MelrovelPlayerType.HUNTER, "The speedrunner ended the game");
    }
}
