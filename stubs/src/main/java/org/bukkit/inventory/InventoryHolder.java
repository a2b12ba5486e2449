// Stand-in for the Minecraft server API: what owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
