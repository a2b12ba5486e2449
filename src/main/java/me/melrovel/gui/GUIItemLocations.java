/*
 * Computes grid positions, column x and row y, for the corners and centre of a menu, with padding
 * counted inward from each edge. Width is fixed at 9, while height comes from the given
 * inventory's rows.
 */
package me.melrovel.gui;

import java.awt.Point;

public final class GUIItemLocations {
    public static Point getTopLeft(int paddingX, int paddingY) {
        return new Point(paddingX, paddingY);
    }

    public static Point getTopRight(int paddingX, int paddingY) {
        // With paddingX 1, x is 9 - 1 - 1 = 7.
        return new Point(GUIInventory.ROW_SIZE - 1 - paddingX, paddingY);
    }

    public static Point getBottomLeft(GUIInventory inventory, int paddingX, int paddingY) {
        return new Point(paddingX, inventory.getRows() - 1 - paddingY);
    }

    public static Point getBottomRight(GUIInventory inventory, int paddingX, int paddingY) {
        return new Point(GUIInventory.ROW_SIZE - 1 - paddingX, inventory.getRows() - 1 - paddingY);
    }

    public static Point getCenter(GUIInventory inventory) {
        return new Point(getCenterX(), getCenterY(inventory));
    }

    public static int getCenterX() {
        return (GUIInventory.ROW_SIZE - 1) / 2;
    }

    public static int getCenterY(GUIInventory inventory) {
        // Integer division rounds down: 6 rows give (6 - 1) / 2 = 2, and getCenterX always gives
        // (9 - 1) / 2 = 4.
        return (inventory.getRows() - 1) / 2;
    }
}
