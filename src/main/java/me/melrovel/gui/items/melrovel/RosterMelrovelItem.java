/*
 * Opens the roster menu for a clicker who is in a pre-game. If no pre-game is found for them, it
 * refuses with a red message and a notification.
 */
package me.melrovel.gui.items.melrovel;

import java.awt.Point;

import me.melrovel.game.PreMelrovelGame;
import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.GUIItemStack;
import me.melrovel.gui.inventories.RosterMelrovelGUI;
import me.melrovel.singletons.GUICollection;
import me.melrovel.singletons.SoundPlayer;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class RosterMelrovelItem extends GUIItemStack
{
    /**
     * Unlike its sibling buttons, this one takes its display config from the caller rather than a
     * fixed GUIItemConfigs constant.
     */
    public RosterMelrovelItem(GUIInventory inventory, Point slot, GUIItemStack.Config config)
    {
        super(inventory, slot, config);
    }

    @Override
    public void clicked(Player player)
    {
        // Open roster View
        SoundPlayer.getInstance().playGUIClick(player);
        PreMelrovelGame game = MelrovelPlugin.PLUGIN.preGames.getPreGamePlayerIsIn(player);
        // A null result means the clicker belongs to no pre-game, and the current menu stays open
        // in that case.
        if (game == null) {
            player.sendMessage(ChatColor.RED + "The Melrovel game does not exist.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // Open Melrovel Roster GUI
        RosterMelrovelGUI roster = new RosterMelrovelGUI(player);
        GUICollection.getInstance().addGUIInventory(roster);
        player.openInventory(roster.toBukkit());
    }
}
