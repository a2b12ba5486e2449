// Stand-in for the Minecraft server API: one block position of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.Bed;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return world.getTypeAt(x, y, z);
    }

    public void setType(Material type) {
        // Only stores the type; Bukkit's setType(Material) also applies physics.
        world.setTypeAt(x, y, z, type);
    }

    public boolean isEmpty() {
        return getType().isAir();
    }

    /** A bed's data is a Bed. */
    public BlockData getBlockData() {
        Material type = getType();
        return type.name().endsWith("_BED") ? (Bed) () -> type : (BlockData) () -> type;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }
}
