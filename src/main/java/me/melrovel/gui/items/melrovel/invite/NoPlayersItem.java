package me.melrovel.gui.items.melrovel.invite;

import java.awt.Point;

import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.GUIItemStack;

import org.bukkit.entity.Player;

/**
 * Item to display when there are no players in the server.
 */
public class NoPlayersItem extends GUIItemStack {

    public NoPlayersItem(GUIInventory inventory, Point point) {
        super(inventory, point, GUIItemConfigs.PlayerPagination.NO_PLAYERS_CONFIG);
    }

    /**
     * This is only a placeholder, so clicks are ignored and play no sound.
     */
    @Override
    public void clicked(Player player) {
        // Do nothing
    }
}
