package me.melrovel.gui.items.melrovel.pagination;

import java.awt.Point;

import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.GUIItemStackPaginated;
import me.melrovel.gui.GUIPaginatedInventory;
import me.melrovel.singletons.SoundPlayer;

import org.bukkit.entity.Player;

/**
 * Button to go the first page in the inventory.
 */
public class FirstPageItem extends GUIItemStackPaginated {

    public FirstPageItem(GUIPaginatedInventory inventory, Point slot) {
        // The button is tied to the page that is current when it is built.
        super(inventory, inventory.getCurrentPage(), slot, GUIItemConfigs.PlayerPagination.FIRST_PAGE_CONFIG);
    }

    /**
     * The cast holds because the constructor only accepts a GUIPaginatedInventory. The click sound
     * plays before the page changes.
     */
    @Override
    public void clicked(Player player) {
        // Click sound
        SoundPlayer.getInstance().playGUIClick(player);

        // Go to the first page
        ((GUIPaginatedInventory)inventory).firstPage();
    }
}
