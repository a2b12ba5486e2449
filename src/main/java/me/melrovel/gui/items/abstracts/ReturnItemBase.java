/*
 * Base for a menu button that, when clicked, plays the click sound, registers the menu a subclass
 * supplies with the GUI collection, and opens it for the clicker.
 */
package me.melrovel.gui.items.abstracts;

import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.GUIItemLocations;
import me.melrovel.gui.GUIItemStack;
import me.melrovel.singletons.GUICollection;
import me.melrovel.singletons.SoundPlayer;

import org.bukkit.entity.Player;

public abstract class ReturnItemBase extends GUIItemStack
{
    
    public ReturnItemBase(GUIInventory inventory)
    {
        // Always placed at offset 0,0 from the inventory's bottom-left corner, with the shared
        // return look.
        super(inventory, GUIItemLocations.getBottomLeft(inventory, 0, 0), GUIItemConfigs.RETURN_CONFIG);
    }
    
    
    @Override
    public void clicked(Player player)
    {
        SoundPlayer.getInstance().playGUIClick(player);
        
        GUIInventory gui = getReturnGUI(player);
        
        GUICollection.getInstance().addGUIInventory(gui);
        player.openInventory(gui.toBukkit());
    }
    
    
    /**
     * Called on every click, so a subclass can build a fresh menu for the clicking player.
     */
    protected abstract GUIInventory getReturnGUI(Player player);
    
}
