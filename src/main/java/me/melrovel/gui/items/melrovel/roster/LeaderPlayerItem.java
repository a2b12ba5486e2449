package me.melrovel.gui.items.melrovel.roster;

import java.awt.Point;

import me.melrovel.gui.GUIItemStack;
import me.melrovel.gui.GUIItemStackPaginated;
import me.melrovel.gui.inventories.RosterMelrovelGUI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * The leader of the melrovel
 */
public class LeaderPlayerItem extends GUIItemStackPaginated {
    private final Player leader;

    public LeaderPlayerItem(RosterMelrovelGUI inventory, Player leader) {
        // Fixed on page 0 at column 1, row 0, beside the leader label. Its lore is set empty, so
        // only the name shows.
        super(inventory, 0, new Point(1, 0), new GUIItemStack.Config(Material.PLAYER_HEAD).setName(ChatColor.AQUA + leader.getName()).setLore());
        // The head skin is taken from the leader after the base item is built.
        this.setHeadType(leader);
        this.leader = leader;
    }

    @Override
    public void clicked(Player player) {
        //Does nothing
        //This is for show to tell everyone who the current leader is
    }

    public Player getLeader() {
        return leader;
    }
}
