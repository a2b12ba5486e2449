package me.melrovel.gui.items.melrovel.settings.worldborder;

import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.inventories.SettingsMelrovelGUI;
import me.melrovel.gui.items.abstracts.ReturnItemBase;

import org.bukkit.entity.Player;

public class SettingsWorldBorderReturnItem extends ReturnItemBase {

    public SettingsWorldBorderReturnItem(GUIInventory inventory) {
        super(inventory);
    }

    /**
     * From the world border menu, return goes one level up to a new SettingsMelrovelGUI.
     */
    @Override
    protected GUIInventory getReturnGUI(Player player) {
        return new SettingsMelrovelGUI(player);
    }

}
