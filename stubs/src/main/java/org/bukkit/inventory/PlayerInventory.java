// Stand-in for the Minecraft server API: the 36 slots a player carries.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super(36, "Inventory");
    }
}
