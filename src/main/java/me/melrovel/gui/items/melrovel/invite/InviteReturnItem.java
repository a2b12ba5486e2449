package me.melrovel.gui.items.melrovel.invite;

import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.inventories.MelrovelGUI;
import me.melrovel.gui.items.abstracts.ReturnItemBase;

import org.bukkit.entity.Player;

/**
 * Back button on the invite list; it always returns to a new main melrovel menu.
 */
public class InviteReturnItem extends ReturnItemBase {

    public InviteReturnItem(GUIInventory inventory) {
        super(inventory);
    }

    @Override
    protected GUIInventory getReturnGUI(Player player) {
        return new MelrovelGUI(player);
    }
}
