package me.melrovel.gui.items.melrovel.create;

import java.awt.Point;

import me.melrovel.game.MelrovelPlayerType;
import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.inventories.MelrovelGUI;
import me.melrovel.gui.items.abstracts.RoleSetItemBase;

import org.bukkit.entity.Player;

/**
 * Button to set yourself to hunter.
 */
public class HunterItem extends RoleSetItemBase {

    public HunterItem(GUIInventory gui, Point slot, Player player) {
        super(gui, player, MelrovelPlayerType.HUNTER, slot, GUIItemConfigs.Melrovel.Create.HUNTER_CONFIG);
    }

    /**
     * Failure and success both go to the main melrovel menu, so this button has no separate error
     * screen.
     */
    @Override
    protected GUIInventory getErrorReturnInventory(Player player) {
        return getSuccessReturnInventory(player);
    }

    @Override
    protected GUIInventory getSuccessReturnInventory(Player player) {
        return new MelrovelGUI(player);
    }
}
