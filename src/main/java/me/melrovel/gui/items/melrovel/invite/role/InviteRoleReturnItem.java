/*
 * Back button for the invite role menu; each click builds a fresh invite list for the clicking
 * player rather than reusing an old one.
 */
package me.melrovel.gui.items.melrovel.invite.role;

import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.inventories.InviteMelrovelGUI;
import me.melrovel.gui.items.abstracts.ReturnItemBase;

import org.bukkit.entity.Player;

public class InviteRoleReturnItem extends ReturnItemBase {

    public InviteRoleReturnItem(GUIInventory inventory) {
        super(inventory);
    }

    @Override
    protected GUIInventory getReturnGUI(Player player) {
        return new InviteMelrovelGUI(player);
    }
}
