/*
 * Page label for a paginated inventory, tied to the page it was built for; clicks are ignored.
 */
package me.melrovel.gui.items.melrovel.pagination;

import java.awt.Point;

import me.melrovel.gui.GUIItemStack;
import me.melrovel.gui.GUIItemStackPaginated;
import me.melrovel.gui.GUIPaginatedInventory;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Shows the current page item.
 */
public class CurrentPageItem extends GUIItemStackPaginated {

    public CurrentPageItem(GUIPaginatedInventory inventory, Point slot) {
        // The page number is zero-based, so the label adds one: page 0 shows "Page 1" and page 2
        // shows "Page 3".
        super(inventory, inventory.getCurrentPage(), slot, new GUIItemStack.Config(
                Material.OAK_SIGN,
                ChatColor.AQUA + "Page " + (inventory.getCurrentPage() + 1))
        );
    }

    @Override
    public void clicked(Player player) {
        // Do nothing
    }
}
