/*
 * A display-only button: its click handler is empty, so a click plays no sound, sends no message
 * and leaves the menu as it is.
 */
package me.melrovel.gui.items.melrovel;

import java.awt.Point;

import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.GUIItemStack;

import org.bukkit.entity.Player;

public class GameMelrovelItem extends GUIItemStack
{
    public GameMelrovelItem(GUIInventory inventory, Point slot)
    {
        super(inventory, slot, GUIItemConfigs.Melrovel.GAME_MELROVEL_CONFIG);
    }

    @Override
    public void clicked(Player player)
    {
       // No actual logic behind this button
    }
}
