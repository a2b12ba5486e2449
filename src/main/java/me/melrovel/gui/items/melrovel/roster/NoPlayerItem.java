package me.melrovel.gui.items.melrovel.roster;

import java.awt.Point;

import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.GUIItemStackPaginated;
import me.melrovel.gui.GUIPaginatedInventory;
import me.melrovel.gui.inventories.InviteMelrovelGUI;
import me.melrovel.singletons.GUICollection;
import me.melrovel.singletons.SoundPlayer;

import org.bukkit.entity.Player;

/**
 * An item that represents that you can keep adding players to a Melrovel
 */
public class NoPlayerItem extends GUIItemStackPaginated {
    public NoPlayerItem(GUIPaginatedInventory inventory, int pageItemIsOn, Point slot) {
        super(inventory, pageItemIsOn, slot, GUIItemConfigs.Melrovel.Roster.NO_PLAYER_CONFIG);
    }

    @Override
    public void clicked(Player player) {
        SoundPlayer.getInstance().playGUIClick(player);
        // Each click builds a new InviteMelrovelGUI for the clicking player. It is added to
        // GUICollection before the inventory is opened.
        InviteMelrovelGUI invite = new InviteMelrovelGUI(player);
        GUICollection.getInstance().addGUIInventory(invite);
        player.openInventory(invite.toBukkit());
    }
}
