package me.melrovel.gui.items.melrovel.roster;

import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.GUIItemLocations;
import me.melrovel.gui.GUIItemStackPaginated;
import me.melrovel.gui.GUIPaginatedInventory;

import org.bukkit.entity.Player;

/**
 * An item used to tell everyone who the speedrunner is of the Melrovel
 */
public class SpeedRunnerRepresentationItem extends GUIItemStackPaginated {
    public SpeedRunnerRepresentationItem(GUIPaginatedInventory inventory) {
        // Sits in the top-right slot of page 0, mirroring the leader label at top-left. It only
        // labels the speedrunner head; clicks are ignored.
        super(inventory, 0, GUIItemLocations.getTopRight(0, 0), GUIItemConfigs.Melrovel.Roster.SPEEDRUNNER_REPRESENTATION_CONFIG);
    }

    @Override
    public void clicked(Player player) {

    }
}
