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
 * Button to set player to speedrunner.
 */
public class SpeedRunnerItem extends RoleSetItemBase {

    public SpeedRunnerItem(GUIInventory gui, Point slot, Player player) {
        super(gui, player, MelrovelPlayerType.SPEEDRUNNER, slot, GUIItemConfigs.Melrovel.Invite.SPEEDRUNNER_CONFIG);
    }

    /**
     * On error, go back to the invite list so another target can be chosen; only success returns
     * to the main melrovel menu.
     */
    @Override
    protected GUIInventory getErrorReturnInventory(Player player) {
        return new InviteMelrovelGUI(player);
    }

    @Override
    protected GUIInventory getSuccessReturnInventory(Player player) {
        return new MelrovelGUI(player);
    }
}
