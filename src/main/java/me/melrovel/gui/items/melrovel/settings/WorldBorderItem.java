package me.melrovel.gui.items.melrovel.settings;

import java.awt.Point;

import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.GUIItemStack;
import me.melrovel.gui.inventories.SettingsWorldBorderMelrovelGUI;
import me.melrovel.singletons.GUICollection;
import me.melrovel.singletons.SoundPlayer;

import org.bukkit.entity.Player;

public class WorldBorderItem extends GUIItemStack {

    public WorldBorderItem(GUIInventory inventory, Point slot) {
        super(inventory, slot, GUIItemConfigs.Melrovel.Settings.WORLD_BORDER_CONFIG);
    }

    /**
     * Each click builds a new SettingsWorldBorderMelrovelGUI for this player and registers it with
     * GUICollection before the inventory is opened, so it is already tracked when shown.
     */
    @Override
    public void clicked(Player player) {
        SoundPlayer.getInstance().playGUIClick(player);        
        SettingsWorldBorderMelrovelGUI settings = new SettingsWorldBorderMelrovelGUI(player);
        GUICollection.getInstance().addGUIInventory(settings);
        player.openInventory(settings.toBukkit());
    }

}
