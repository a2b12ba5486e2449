/*
 * Button in the invite role menu that sets the given player to hunter through the shared
 * role-setting base. An error returns the clicker to the invite list, and success to the main
 * melrovel menu.
 */
package me.melrovel.gui.items.melrovel.invite.role;

import java.awt.Point;

import me.melrovel.game.MelrovelPlayerType;
import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.inventories.InviteMelrovelGUI;
import me.melrovel.gui.inventories.MelrovelGUI;
import me.melrovel.gui.items.abstracts.RoleSetItemBase;

import org.bukkit.entity.Player;

/**
 * Item to set player to hunter.
 */
public class HunterItem extends RoleSetItemBase {

    public HunterItem(GUIInventory gui, Point slot, Player player) {
        super(gui, player, MelrovelPlayerType.HUNTER, slot, GUIItemConfigs.Melrovel.Invite.HUNTER_CONFIG);
    }

    @Override
    protected GUIInventory getErrorReturnInventory(Player player) {
        // Reopening the invite list lets another target be chosen after an error.
        return new InviteMelrovelGUI(player);
    }

    @Override
    protected GUIInventory getSuccessReturnInventory(Player player) {
        return new MelrovelGUI(player);
    }
}
