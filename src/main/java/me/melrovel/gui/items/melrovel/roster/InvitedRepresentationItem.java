package me.melrovel.gui.items.melrovel.roster;

import java.awt.Point;

import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.GUIItemStackPaginated;
import me.melrovel.gui.GUIPaginatedInventory;

import org.bukkit.entity.Player;

/**
 * An item that represents that you can keep adding players to a Melrovel
 */
public class InvitedRepresentationItem extends GUIItemStackPaginated {
    /**
     * Unlike the leader, hunter and speedrunner label items, page and slot come from the caller.
     */
    public InvitedRepresentationItem(GUIPaginatedInventory inventory, int pageItemIsOn, Point slot) {
        super(inventory, pageItemIsOn, slot, GUIItemConfigs.Melrovel.Roster.INVITED_REPRESENTATION_CONFIG);
    }

    /**
     * Clicks are ignored.
     */
    @Override
    public void clicked(Player player) {

    }
}
