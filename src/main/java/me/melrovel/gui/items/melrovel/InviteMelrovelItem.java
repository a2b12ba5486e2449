/*
 * Plays the click sound and opens a new invite menu for the clicker, without checking whether they
 * are in a game or pre-game.
 */
package me.melrovel.gui.items.melrovel;

import java.awt.Point;

import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.GUIItemStack;
import me.melrovel.gui.inventories.InviteMelrovelGUI;
import me.melrovel.singletons.GUICollection;
import me.melrovel.singletons.SoundPlayer;

import org.bukkit.entity.Player;

public class InviteMelrovelItem extends GUIItemStack
{
    public InviteMelrovelItem(GUIInventory inventory, Point slot)
    {
        super(inventory, slot, GUIItemConfigs.Melrovel.INVITE_MELROVEL_CONFIG);
    }

    @Override
    public void clicked(Player player)
    {
        SoundPlayer.getInstance().playGUIClick(player);
        InviteMelrovelGUI invite = new InviteMelrovelGUI(player);
        // The menu is registered with GUICollection before it opens, the same order every
        // menu-opening button here follows.
        GUICollection.getInstance().addGUIInventory(invite);
        player.openInventory(invite.toBukkit());
    }
}
