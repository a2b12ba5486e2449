package me.melrovel.gui.items.melrovel.roster;

import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.GUIItemLocations;
import me.melrovel.gui.GUIItemStackPaginated;
import me.melrovel.gui.GUIPaginatedInventory;

import org.bukkit.entity.Player;

/**
 * An item used to tell everyone who the leader is of the Melrovel
 */
public class LeaderRepresentationItem extends GUIItemStackPaginated {
    public LeaderRepresentationItem(GUIPaginatedInventory inventory) {
        // Sits in the top-left slot of page 0 and only labels the leader head next to it; clicks
        // are ignored.
        super(inventory, 0, GUIItemLocations.getTopLeft(0, 0), GUIItemConfigs.Melrovel.Roster.LEADER_REPRESENTATION_CONFIG);
    }

    @Override
    public void clicked(Player player) {

    }
}
