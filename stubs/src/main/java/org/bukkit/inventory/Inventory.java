// Stand-in for the Minecraft server API: a chest-like inventory with its title. This host keeps no holder.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    private final String title;
    private final ItemStack[] contents;

    public Inventory(int size, String title) {
        if (size <= 0 || size % 9 != 0) throw new IllegalArgumentException("Size must be a positive multiple of 9, not " + size);
        this.title = title;
        this.contents = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void setContents(ItemStack[] items) {
        Arrays.fill(contents, null);
        System.arraycopy(items, 0, contents, 0, Math.min(items.length, contents.length));
    }

    /** Puts the item in the first empty slot; false when there is none. */
    public boolean addItem(ItemStack item) {
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null) continue;
            contents[i] = item;
            return true;
        }
        return false;
    }

    public void clear() {
        Arrays.fill(contents, null);
    }
}
