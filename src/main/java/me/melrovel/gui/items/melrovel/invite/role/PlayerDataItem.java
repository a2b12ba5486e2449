/*
 * Fixed display item in the invite role menu, drawn from the shared player data config; clicking
 * it does nothing.
 */
package me.melrovel.gui.items.melrovel.invite.role;

import java.awt.Point;

import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.GUIItemStack;
import me.melrovel.gui.inventories.InviteRoleMelrovelGUI;

import org.bukkit.entity.Player;

/**
 * Shows data about the target player.
 */
public class PlayerDataItem extends GUIItemStack {

    public PlayerDataItem(InviteRoleMelrovelGUI inventory, Point slot) {
        super(inventory, slot, GUIItemConfigs.Melrovel.Invite.PLAYER_DATA_CONFIG);
    }

    /**
     * Clicks are ignored, so the menu and player stay unchanged.
     */
    @Override
    public void clicked(Player player) {
        // Do nothing
    }
}
