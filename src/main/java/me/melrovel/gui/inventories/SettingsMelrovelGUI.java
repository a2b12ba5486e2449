/*
 * Builds the pre-game settings menu, with a return item and a world border item in the center.
 * initialize() fills it only while the owner is in a pre-game; otherwise it closes the inventory
 * and adds no items.
 */
package me.melrovel.gui.inventories;

import me.melrovel.game.PreMelrovelGame;
import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.items.melrovel.settings.SettingsReturnItem;
import me.melrovel.gui.items.melrovel.settings.WorldBorderItem;

import static me.melrovel.gui.GUIItemLocations.getCenter;
import static me.melrovel.src.MelrovelPlugin.PLUGIN;

import org.bukkit.entity.Player;

public class SettingsMelrovelGUI extends GUIInventory
{
    public SettingsMelrovelGUI(Player owner)
    {
        super(owner, 3, "Melrovel Settings");
    }

    @Override
    protected void initialize()
    {
        // Double checks the owner is still in a game
        PreMelrovelGame game = PLUGIN.preGames.getPreGamePlayerIsIn(owner);
        if(game == null)
        {
            owner.closeInventory();
            return;
        }
        items.add(new SettingsReturnItem(this));
        items.add(new WorldBorderItem(this, getCenter(this)));
    }
}
