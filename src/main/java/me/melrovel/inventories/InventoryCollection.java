package me.melrovel.inventories;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * A static list of used inventories.
 */
public final class InventoryCollection {
	
	/**
	 * This list is shared by every GUI. Entries added through the CustomInventory constructor keep
	 * it at one per owner.
	 */
	private static final List<CustomInventory> INSTANCES = new ArrayList<>();
	
	/**
	 * Adds an inventory to the collection.
	 * @param inventory The inventory to be added.
	 */
	public static void addInventory(CustomInventory inventory) {
		INSTANCES.add(inventory);
	}

    /**
     * Checks if a player has an inventory within the collection.
     * @param player The target in question.
     * @return true if there is an inventory.
     */
	public static boolean doesPlayerHaveInventory(Player player) {
		for(CustomInventory item : INSTANCES) {
			// Owners are compared by UUID, so a different Player object for the same account still
			// matches.
			if(item.getOwner().getUniqueId().equals(player.getUniqueId())) {
				return true;
			}
		}
		return false;
	}

    /**
     * Returns an inventory owned by the inputted player if it exists.
     * @param player The target with the inventory.
     * @return {@link CustomInventory}
     */
    public static CustomInventory getPlayerCustomInventory(Player player) {
        // Returns the first match, or null when the player owns none.
        for(CustomInventory item : INSTANCES) {
            if(item.getOwner().getUniqueId().equals(player.getUniqueId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Removes an inventory within the collection.
     * @param inventory The inventory to be removed.
     */
	public static void removeInventory(CustomInventory inventory) {
		INSTANCES.remove(inventory);
	}

    /**
     * Removes all inventories within the collection owned by a player.
     * @param player The target in question.
     */
	public static void removeInventories(Player player) {
		// The loop walks from the end so that removing an entry does not shift entries still to be
		// visited.
		for(int i = INSTANCES.size() - 1; i >= 0; i --) {
			CustomInventory inventory = INSTANCES.get(i);
			if(inventory.getOwner().getUniqueId().equals(player.getUniqueId())) {
				INSTANCES.remove(inventory);
			}
		}
	}
	
	/**
	 * Removes all inventories within the collection.
	 */
	public static void clearInventories() {
		INSTANCES.clear();
	}

    /**
     * Returns the size of the entire collection.
     * @return int of the collection's size.
     */
	public static int numberOfInventories() {
		return INSTANCES.size();
	}

    /**
     * Returns an inventory from the collection using an index.
     * @param index the index of the inventory.
     * @return {@link CustomInventory}
     */
	public static CustomInventory getInventory(int index) {
		return INSTANCES.get(index);
	}

    /**
     * Returns the index of an inputted inventory.
     * @param inventory the inventory to be compared to.
     * @return int of the inventory's index.
     */
	public static int getInventoryIndex(CustomInventory inventory) {
		return INSTANCES.indexOf(inventory);
	}

    /**
     * Returns the index of the first inventory of an inputted player.
     * @param player the target in question.
     * @return int of the first index.
     */
	public static int getInventoryFirstIndex(Player player) {
		// Returns -1 when the player owns no inventory in the collection.
		for(int i = 0; i < numberOfInventories(); i ++) {
			if(getInventory(i).getOwner().getUniqueId().equals(player.getUniqueId())) {
				return i;
			}
		}
		return -1;
	}
	
}
