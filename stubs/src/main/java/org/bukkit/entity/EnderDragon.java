// Stand-in for the Minecraft server API: the ender dragon.
package org.bukkit.entity;

import org.bukkit.Location;

public class EnderDragon extends Entity {
    public EnderDragon(Location location) {
        super(location);
    }
}
