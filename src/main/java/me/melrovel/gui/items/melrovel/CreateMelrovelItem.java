package me.melrovel.gui.items.melrovel;

import java.awt.Point;

import me.melrovel.game.PreMelrovelGame;
import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.GUIItemStack;
import me.melrovel.gui.inventories.CreateMelrovelGUI;
import me.melrovel.gui.inventories.MelrovelGUI;
import me.melrovel.singletons.GUICollection;
import me.melrovel.singletons.SoundPlayer;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Button that opens the create-Melrovel menu unless the clicker already holds an invitation.
 */
public class CreateMelrovelItem extends GUIItemStack
{
    public CreateMelrovelItem(GUIInventory inventory, Point slot)
    {
        super(inventory, slot, GUIItemConfigs.Melrovel.CREATE_MELROVEL_CONFIG);
    }

    /**
     * A pending invite blocks creation. The player is sent back to the Melrovel menu instead, with
     * a notification sound rather than the click sound of the normal path.
     */
    @Override
    public void clicked(Player player)
    {
        // Check if player is already in a melrovel pre-game invite
        PreMelrovelGame game = MelrovelPlugin.PLUGIN.preGames.getGamePlayerHasInviteTo(player);
        if (game != null)
        {
            player.sendMessage(ChatColor.RED + "You received an invitation to a different Melrovel and cannot create one until you decide what to do with it.");
            SoundPlayer.getInstance().playNotification(player);

            // Open the melrovel gui menu instead
            MelrovelGUI gui = new MelrovelGUI(inventory.getOwner());
            GUICollection.getInstance().addGUIInventory(gui);
            player.openInventory(gui.toBukkit());
            return;
        }

        // Open Create Melrovel GUI
        SoundPlayer.getInstance().playGUIClick(player);
        CreateMelrovelGUI create = new CreateMelrovelGUI(player);
        GUICollection.getInstance().addGUIInventory(create);
        player.openInventory(create.toBukkit());
    }
}
