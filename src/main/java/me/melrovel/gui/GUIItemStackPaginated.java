/*
 * A menu item tied to one page index, so GUIPaginatedInventory.toBukkit draws it only while that
 * page is current. All three constructors pass through to GUIItemStack and then record the page.
 */
package me.melrovel.gui;

import java.awt.Point;
import java.util.List;

import org.bukkit.Material;

public abstract class GUIItemStackPaginated extends GUIItemStack {
    /**
     * Zero-based, compared directly against GUIPaginatedInventory's page counter.
     */
    private final int page;

    public GUIItemStackPaginated(GUIPaginatedInventory inventory, int pageItemIsOn, Point slot, GUIItemStack.Config config) {
        super(inventory, slot, config);
        this.page = pageItemIsOn;
    }

    public GUIItemStackPaginated(GUIPaginatedInventory inventory, int pageItemIsOn, Point slot, Material material, String name, String[] lore) {
        super(inventory, slot, material, name, lore);
        this.page = pageItemIsOn;
    }

    public GUIItemStackPaginated(GUIPaginatedInventory inventory, int pageItemIsOn, Point slot, Material material, String name, List<String> lore) {
        super(inventory, slot, material, name, lore);
        this.page = pageItemIsOn;
    }

    public int getPageItemIsOn() {
        return page;
    }
}
