package me.melrovel.gui.items.melrovel.roster;

import java.awt.Point;

import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.GUIItemStackPaginated;
import me.melrovel.gui.GUIPaginatedInventory;

import org.bukkit.entity.Player;

/**
 * An item that represents that you can keep adding hunters to a Melrovel
 */
public class HunterRepresentationItem extends GUIItemStackPaginated {
    /**
     * Always on page 0 at column 0, row 2, labelling the hunter row.
     */
    public HunterRepresentationItem(GUIPaginatedInventory inventory) {
        super(inventory, 0, new Point(0, 2), GUIItemConfigs.Melrovel.Roster.HUNTER_REPRESENTATION_CONFIG);
    }

    /**
     * Clicks are ignored.
     */
    @Override
    public void clicked(Player player) {

    }
}
