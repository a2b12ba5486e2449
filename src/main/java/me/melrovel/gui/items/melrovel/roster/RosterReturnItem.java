package me.melrovel.gui.items.melrovel.roster;

import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.inventories.MelrovelGUI;
import me.melrovel.gui.items.abstracts.ReturnItemBase;

import org.bukkit.entity.Player;

/**
 * An item that takes you back to the Melrovel gui
 */
public class RosterReturnItem extends ReturnItemBase {

    public RosterReturnItem(GUIInventory inventory) {
        super(inventory);
    }

    @Override
    protected GUIInventory getReturnGUI(Player player) {
        return new MelrovelGUI(player);
    }
}
