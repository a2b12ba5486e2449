// Stand-in for the Minecraft server API: a human, the one who clicks an inventory.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.InventoryHolder;

public abstract class HumanEntity extends Entity implements InventoryHolder {
    protected HumanEntity(Location location) {
        super(location);
    }
}
