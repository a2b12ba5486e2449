/*
 * Base for chest-style menus owned by one player. A subclass fills the items list in initialize,
 * and toBukkit copies each item into the backing Bukkit inventory at the slot its grid position
 * maps to. Each instance registers itself with the GUICollection singleton when constructed, and
 * refresh rebuilds the list by clearing it and calling initialize again.
 */
package me.melrovel.gui;

import java.util.ArrayList;
import java.util.List;

import me.melrovel.singletons.GUICollection;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public abstract class GUIInventory {
    protected static final int ROW_SIZE = 9;

    protected final Player owner;
    protected final String title;
    protected final int rows;
    protected final Inventory inventory;
    protected final List<GUIItemStack> items;

    public GUIInventory(Player owner, int rows, String title) {
        this(owner, rows, title, true);
    }

    public GUIInventory(Player owner, int rows, String title, boolean runInitialize) {
        this.owner = owner;
        this.title = title;
        this.rows = rows;

        // Size is rows times 9, one Bukkit slot per grid cell.
        this.inventory = Bukkit.createInventory(owner, rows * ROW_SIZE, title);
        this.items = new ArrayList<>();

        // Passing false skips this so a subclass can set its own fields first;
        // GUIPaginatedInventory does so and builds its items through updatePage instead.
        if (runInitialize)
            this.initialize();

        GUICollection.getInstance().addGUIInventory(this);
    }

    public void refresh() {
        items.clear();
        initialize();
    }

    protected abstract void initialize();

    public Player getOwner() {
        return owner;
    }

    public String getTitle() {
        return title;
    }

    public int getRows() {
        return rows;
    }

    public Inventory toBukkit() {
        inventory.clear();
        for (GUIItemStack item : items) {
            // Row-major index: slot (4, 4) maps to 4 + 4 * 9 = 40. A later item in the list
            // overwrites an earlier one on the same slot.
            int index = item.getSlotX() + item.getSlotY() * ROW_SIZE;
            inventory.setItem(index, item.toBukkit());
        }

        return inventory;
    }

    public GUIItemStack[] getItems() {
        return items.toArray(GUIItemStack[]::new);
    }
}
