/*
 * A clickable player head in the paginated invite list, standing for one player. On click it looks
 * that player up again by name; if they are gone it warns the clicker and refreshes the list,
 * otherwise it opens a new role menu for that target and adds it to the shared GUI collection.
 */
package me.melrovel.gui.items.melrovel.invite;

import java.awt.Point;

import me.melrovel.gui.GUIItemStackPaginated;
import me.melrovel.gui.inventories.InviteMelrovelGUI;
import me.melrovel.gui.inventories.InviteRoleMelrovelGUI;
import me.melrovel.singletons.GUICollection;
import me.melrovel.singletons.SoundPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Pagination player item.
 *
 * On click switches GUI to role GUI.
 */
public class PlayerItem extends GUIItemStackPaginated {

    /**
     * The player captured when the list was built, used only for its name on click.
     */
    private final Player target;

    public PlayerItem(InviteMelrovelGUI inventory, int page, Point slot, Player player) {
        super(inventory, page, slot, Material.PLAYER_HEAD, ChatColor.DARK_AQUA + player.getName(), new String[0]);

        setHeadType(player);

        this.target = player;
    }

    @Override
    public void clicked(Player player) {
        // Click sound
        SoundPlayer.getInstance().playGUIClick(player);

        // Exact-name lookup yields null for a player who left after the list was built.
        Player onlineTarget = Bukkit.getPlayerExact(target.getName());
        // The online check also covers a non-null result that is no longer online.
        if (onlineTarget == null || !onlineTarget.isOnline()) {
            // Player doesn't exist anymore

            // Error sound
            SoundPlayer.getInstance().playNotification(player);
            player.sendMessage(ChatColor.RED + "That player does not exist or is not online.");

            inventory.refresh();
            return;
        }

        // Open role GUI
        InviteRoleMelrovelGUI role = new InviteRoleMelrovelGUI(player, onlineTarget);
        GUICollection.getInstance().addGUIInventory(role);
        player.openInventory(role.toBukkit());
    }
}
