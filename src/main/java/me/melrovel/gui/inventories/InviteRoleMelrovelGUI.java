/*
 * Shows the menu where the owner chooses which role to invite a chosen target player to. The
 * target's head and name sit in the center, with speedrunner and hunter items at columns 2 and 6
 * of row 1, each given the target rather than the owner.
 */
package me.melrovel.gui.inventories;

import java.awt.Point;

import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.items.melrovel.invite.role.HunterItem;
import me.melrovel.gui.items.melrovel.invite.role.InviteRoleReturnItem;
import me.melrovel.gui.items.melrovel.invite.role.PlayerDataItem;
import me.melrovel.gui.items.melrovel.invite.role.SpeedRunnerItem;

import static me.melrovel.gui.GUIItemLocations.getCenter;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class InviteRoleMelrovelGUI extends GUIInventory
{
    private final Player target;

    public InviteRoleMelrovelGUI(Player owner, Player target)
    {
        super(owner, 3, "Melrovel Invite Role", false);
        // target must be set before initialize() runs, because initialize() reads it for the head,
        // the name and both role items.
        this.target = target;
        initialize();
    }

    @Override
    protected void initialize()
    {
        items.add(new InviteRoleReturnItem(this));

        PlayerDataItem data = new PlayerDataItem(this, getCenter(this));
        data.setHeadType(target);
        data.setName(ChatColor.AQUA + target.getName());
        items.add(data);
        items.add(new SpeedRunnerItem(this, new Point(2, 1), target));
        items.add(new HunterItem(this, new Point(6, 1), target));
    }

    /* ------------------------------- */
    /*             Getters             */
    /* ------------------------------- */

    public Player getTarget()
    {
        return target;
    }
}
