package me.melrovel.inventories;

import java.util.Arrays;
import java.util.Objects;

import me.melrovel.src.MelrovelPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * An API to help us create custom GUIs without having to repeat too much code.
 */
public abstract class CustomInventory {
	
	/**
	 * Chest inventories are laid out in rows of nine, so sizes and slot indexes are built from
	 * this.
	 */
	private static final int ROW_SIZE = 9;
	
	/**
	 * MAIN: The plugin's instance object
	 * OWNER: The player who owns the GUI (so command feedback works properly).
	 * TITLE: The inventory's name.
	 * INVENTORY: The inventory object itself.
	 */
	protected final MelrovelPlugin MAIN;
	protected final Player OWNER;
	protected final String TITLE;
	protected final Inventory INVENTORY;

    /**
     * The initialization to the class.
     * @param main the plugin's MAIN object.
     * @param owner the player associated with the inventory.
     * @param rows the number of rows in the inventory.
     * @param title the inventory's title.
     */
	public CustomInventory(MelrovelPlugin main, Player owner, int rows, String title) {
		MAIN = main;
		OWNER = owner;
		TITLE = title;
		// The size must be one Bukkit accepts; 3 rows give 27 slots and 5 rows give 45.
		INVENTORY = Bukkit.createInventory(owner, rows * ROW_SIZE, title);
		// This runs before any subclass constructor body, so subclass fields are not yet assigned
		// inside initialize.
		initialize();
		// Earlier GUIs of the same owner are dropped before this one is added, leaving one
		// registered GUI per owner.
		InventoryCollection.removeInventories(owner);
		InventoryCollection.addInventory(this);
	}

    /**
     * Comparator to check if the inventory is a CustomInventory.
     * @param inventory The inventory to compare.
     * @return true if it is a custom inventory.
     */
    public static boolean isCustomInventory(InventoryView inventory) {
        // Matching uses the title text only, so any view with one of these titles counts. A new
        // subclass must add its title here.
        return switch (inventory.getTitle()) {
            case CreateCommandInventory.CUSTOM_TITLE, InviteCommandInventory.CUSTOM_TITLE, StartCommandInventory.CUSTOM_TITLE -> true;
            default -> false;
        };
    }
	
	/**
	 * This is run within the constructor where the add all items to the inventory.
	 */
	protected abstract void initialize();

    /**
     * An event ran when a player clicks an item in the the GUI.
     * @param player the player who clicked the item.
     * @param clickedItem the item that was clicked.
     * @param x the x-slot the item was clicked in.
     * @param y the y-slot the item was clicked in.
     */
	public abstract void clickSlot(Player player, ItemStack clickedItem, int x, int y);
	
	/**
	 * Creates a custom ItemStack with inputted parameters
	 * @param material The type of material.
	 * @param name The name for the item.
	 * @param lore The item's lore.
	 * @return an ItemStack
	 */
	protected ItemStack createItem(Material material, String name, String... lore) {
		
		// Air cannot carry a name or lore, so null is returned, and setItem passes it on
		// unchanged.
		if(material == null || material.isAir()) {
			return null;
		}
		
		ItemStack output = new ItemStack(material, 1);
		// Throws if the material has no item meta.
		ItemMeta outputMeta = Objects.requireNonNull(output.getItemMeta());
		
		outputMeta.setDisplayName(name);
		outputMeta.setLore(Arrays.stream(lore).toList());
		outputMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ADDITIONAL_TOOLTIP, ItemFlag.HIDE_DYE, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_UNBREAKABLE, ItemFlag.HIDE_ARMOR_TRIM, ItemFlag.HIDE_PLACED_ON);
		
		output.setItemMeta(outputMeta);
		
		return output;
		
	}
	
	/**
	 * Sets an item to the x and y slot.
	 * @param item The item to be added.
	 * @param x The x-slot position of the item.
	 * @param y The y-slot position of the item.
	 */
	protected void setItem(ItemStack item, int x, int y) {
		// Column x and row y map to x + 9y, so x should stay within 0..8. For example, (5, 1) is
		// slot 14.
		INVENTORY.setItem(x + y * ROW_SIZE, item);
	}
	
	/**
	 * An API method to return the owner of the GUI.
	 * @return {@link Player}
	 */
	public Player getOwner() {
		return OWNER;
	}

    /**
     * An API method to return the inventory.
     * @return {@link Inventory}
     */
	public Inventory getInventory() {
		return INVENTORY;
	}

    /**
     * An API method to return the inventory name.
     * @return {@link String}
     */
	public String getTitle() {
		return TITLE;
	}
}
