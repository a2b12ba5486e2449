/*
 * Button that rebuilds its own inventory and shows it again to the clicking player, so the view
 * reflects current contents.
 */
package me.melrovel.gui.items.melrovel.general;

import java.awt.Point;

import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.GUIItemStack;
import me.melrovel.singletons.SoundPlayer;

import org.bukkit.entity.Player;

public class RefreshItem extends GUIItemStack {

    public RefreshItem(GUIInventory inventory, Point slot) {
        super(inventory, slot, GUIItemConfigs.REFRESH_CONFIG);
    }

    @Override
    public void clicked(Player player) {
        // Click sound
        SoundPlayer.getInstance().playGUIClick(player);

        // Refresh the GUI
        inventory.refresh();
        // Opens the inventory's Bukkit form only after the refresh, so the player sees the rebuilt
        // contents.
        player.openInventory(inventory.toBukkit());
    }
}
