/*
 * Plays the click sound and opens a new settings menu for the clicker, without checking game,
 * pre-game or leadership.
 */
package me.melrovel.gui.items.melrovel;

import java.awt.Point;

import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.GUIItemStack;
import me.melrovel.gui.inventories.SettingsMelrovelGUI;
import me.melrovel.singletons.GUICollection;
import me.melrovel.singletons.SoundPlayer;

import org.bukkit.entity.Player;

public class SettingsMelrovelItem extends GUIItemStack
{
    public SettingsMelrovelItem(GUIInventory inventory, Point slot)
    {
        super(inventory, slot, GUIItemConfigs.Melrovel.SETTINGS_MELROVEL_CONFIG);
    }

    @Override
    public void clicked(Player player)
    {
        SoundPlayer.getInstance().playGUIClick(player);
        SettingsMelrovelGUI settings = new SettingsMelrovelGUI(player);
        // No closeInventory call is needed, because opening the new inventory replaces the one
        // that was clicked.
        GUICollection.getInstance().addGUIInventory(settings);
        player.openInventory(settings.toBukkit());
    }
}
