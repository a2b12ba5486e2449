/*
 * Keeps one shared list of open GUI inventories, reached through getInstance, and answers lookups
 * on it by owner or by title. Owners are matched by UUID rather than by Player reference.
 * addGUIInventory first drops any inventories the same owner already has, so adding leaves each
 * owner with at most one entry. Titles identify inventories for click handling and for index
 * lookup, and clearGUIInventories closes every owner's open view before emptying the list.
 */
package me.melrovel.singletons;

import java.util.ArrayList;
import java.util.List;

import me.melrovel.gui.GUIInventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;

public class GUICollection {
    /**
     * Built when the class loads, so getInstance never returns null and every caller shares the
     * same list.
     */
    private static final GUICollection SINGLETON = new GUICollection();
    public static GUICollection getInstance() { return SINGLETON; }

    private final List<GUIInventory> items = new ArrayList<>();


    public void addGUIInventory(GUIInventory gui) {
        // Replacing instead of appending keeps lookups by player unambiguous, so
        // getPlayerGUIInventory finds this gui. Inventories with no owner are added without
        // removing anything.
        if (gui.getOwner() != null) removeGUIInventories(gui.getOwner());
        items.add(gui);
    }

    /**
     * Matches on the view's title alone, so a registered inventory with that title counts whoever
     * owns it.
     */
    public boolean isExistingGUIInventory(InventoryView view) {
        String title = view.getTitle();
        for (GUIInventory item : items) {
            if (item.getTitle().equals(title)) return true;
        }
        return false;
    }

    public boolean doesPlayerHaveGUIInventory(Player player) {
        if (player == null) return false;
        for (GUIInventory item : items) {
            if (item.getOwner() != null && item.getOwner().getUniqueId().equals(player.getUniqueId())) return true;
        }
        return false;
    }

    public GUIInventory getPlayerGUIInventory(Player player) {
        if (player == null) return null;
        for (GUIInventory item : items) {
            if (item.getOwner() != null && item.getOwner().getUniqueId().equals(player.getUniqueId())) return item;
        }
        return null;
    }

    public void removeGUIInventory(GUIInventory gui) {
        items.remove(gui);
    }

    public void removeGUIInventories(Player player) {
        if (player == null) return;
        // Walks backwards so that removing index i does not shift the entries still to be checked.
        for (int i = items.size()-1; i >= 0; i--) {
            GUIInventory gui = items.get(i);
            if (gui.getOwner() != null && gui.getOwner().getUniqueId().equals(player.getUniqueId())) items.remove(i);
        }
    }

    public void clearGUIInventories() {
        for (GUIInventory inventory : items) {
            // Owners are closed out while the list still holds them, before it is cleared.
            if (inventory.getOwner() != null) inventory.getOwner().closeInventory();
        }
        items.clear();
    }

    public int numberOfGUIInventories() {
        return items.size();
    }

    public GUIInventory getGUIInventory(int index) {
        return items.get(index);
    }

    /**
     * Compares titles, not references, and returns the first entry whose title matches, or -1 when
     * none does.
     */
    public int getGUIInventoryIndex(GUIInventory gui) {
        for (int i = 0; i < numberOfGUIInventories(); i++) {
            if (getGUIInventory(i).getTitle().equals(gui.getTitle())) return i;
        }
        return -1;
    }
}
