/*
 * Builds the three-row menu where a free player picks the role to start a game as. initialize()
 * first asks the game manager and the pre-game registry about the owner. If any of the three
 * lookups finds something, it closes the inventory and adds nothing; otherwise it places two role
 * items and a return item.
 */
package me.melrovel.gui.inventories;

import java.awt.Point;

import me.melrovel.game.MelrovelGame;
import me.melrovel.game.PreMelrovelGame;
import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.items.melrovel.create.CreateReturnItem;
import me.melrovel.gui.items.melrovel.create.HunterItem;
import me.melrovel.gui.items.melrovel.create.SpeedRunnerItem;

import static me.melrovel.src.MelrovelPlugin.PLUGIN;

import org.bukkit.entity.Player;

/**
 * Menu for starting a new Melrovel. Only players with no running game, no pre-game and no pending
 * invite get its items.
 */
public class CreateMelrovelGUI extends GUIInventory
{
    public CreateMelrovelGUI(Player owner)
    {
        super(owner, 3, "Create Melrovel");
    }

    @Override
    protected void initialize()
    {
        MelrovelGame game = PLUGIN.gameManager.getGamePlayerIsIn(owner);
        PreMelrovelGame preGame = PLUGIN.preGames.getPreGamePlayerIsIn(owner);
        PreMelrovelGame inviteGame = PLUGIN.preGames.getGamePlayerHasInviteTo(owner);
        if(game != null || preGame != null || inviteGame != null)
        {
            owner.closeInventory();
            return;
        }
        // Both role items are given the owner, and they sit at columns 3 and 5 of row 1.
        items.add(new SpeedRunnerItem(this, new Point(3, 1), owner));
        items.add(new HunterItem(this, new Point(5, 1), owner));
        items.add(new CreateReturnItem(this));
    }
}
