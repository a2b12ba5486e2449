package me.melrovel.gui.items.melrovel.settings;

import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.inventories.MelrovelGUI;
import me.melrovel.gui.items.abstracts.ReturnItemBase;

import org.bukkit.entity.Player;

/**
 * Return item for the settings menu; each call builds a new MelrovelGUI for the given player.
 */
public class SettingsReturnItem extends ReturnItemBase {

    public SettingsReturnItem(GUIInventory inventory) {
        super(inventory);
    }

    @Override
    protected GUIInventory getReturnGUI(Player player) {
        return new MelrovelGUI(player);
    }

}
