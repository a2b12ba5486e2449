// Stand-in for the Minecraft server API: a world's border, a square of the given diameter.
package org.bukkit;

public class WorldBorder {
    private double size = 59999968;

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }
}
