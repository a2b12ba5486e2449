package me.melrovel.gui.items.melrovel.create;

import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.inventories.CreateMelrovelGUI;
import me.melrovel.gui.inventories.MelrovelGUI;
import me.melrovel.gui.items.abstracts.ReturnItemBase;

import org.bukkit.entity.Player;

/**
 * Returns user to the main menu.
 */
public class CreateReturnItem extends ReturnItemBase {

    public CreateReturnItem(CreateMelrovelGUI inventory) {
        super(inventory);
    }

    /**
     * Going back from the create menu always opens a new main melrovel menu for the clicking
     * player.
     */
    @Override
    protected GUIInventory getReturnGUI(Player player) {
        return new MelrovelGUI(player);
    }
}
