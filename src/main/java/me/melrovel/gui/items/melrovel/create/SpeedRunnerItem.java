package me.melrovel.gui.items.melrovel.create;

import java.awt.Point;

import me.melrovel.game.MelrovelPlayerType;
import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.inventories.MelrovelGUI;
import me.melrovel.gui.items.abstracts.RoleSetItemBase;

import org.bukkit.entity.Player;

/**
 * Button to set yourself to speedrunner.
 */
public class SpeedRunnerItem extends RoleSetItemBase {

    public SpeedRunnerItem(GUIInventory gui, Point slot, Player player) {
        super(gui, player, MelrovelPlayerType.SPEEDRUNNER, slot, GUIItemConfigs.Melrovel.Create.SPEEDRUNNER_CONFIG);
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
