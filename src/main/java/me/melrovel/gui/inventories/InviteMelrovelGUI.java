/*
 * Lists the online players who can be invited into a Melrovel, one player head per slot, over as
 * many pages as needed. updatePage() rebuilds the item list for the current page from
 * getAvailablePlayers(), recomputes the page count, adds the return and refresh items, and reopens
 * the inventory for the owner.
 */
package me.melrovel.gui.inventories;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import me.melrovel.game.MelrovelGame;
import me.melrovel.game.PreMelrovelGame;
import me.melrovel.gui.GUIPaginatedInventory;
import me.melrovel.gui.items.melrovel.general.RefreshItem;
import me.melrovel.gui.items.melrovel.invite.InviteReturnItem;
import me.melrovel.gui.items.melrovel.invite.NoPlayersItem;
import me.melrovel.gui.items.melrovel.invite.PlayerItem;

import static me.melrovel.gui.GUIItemLocations.getBottomRight;
import static me.melrovel.gui.GUIItemLocations.getCenter;
import static me.melrovel.src.MelrovelPlugin.PLUGIN;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class InviteMelrovelGUI extends GUIPaginatedInventory
{
    public InviteMelrovelGUI(Player owner)
    {
        super(owner, "Invite to Melrovel", 0);
    }

    @Override
    protected void updatePage()
    {
        // Every call below only appends, so clearing first keeps items from an earlier page or
        // refresh from piling up.
        items.clear();

        List<Player> players = getAvailablePlayers();
        // This is ceiling division: with M slots per page, 2M+1 players give 3 pages, exactly 2M
        // give 2, and no players give 0 pages.
        pages = (players.size() / MAX_INV_SIZE) + 1;
        if(players.size() % MAX_INV_SIZE == 0) pages--;
        items.add(new InviteReturnItem(this));
        initialize();
        items.add(new RefreshItem(this, getBottomRight(this, 0, 0)));
        if(players.isEmpty())
        {
            items.add(new NoPlayersItem(this, getCenter(this)));
            owner.openInventory(toBukkit());
            return;
        }
        // The slice runs from page * MAX_INV_SIZE to the end of that page or of the list. So i /
        // MAX_INV_SIZE equals the current page for each player added, and the row is taken modulo
        // MAX_INV_Y to fall within one page.
        final int SIZE = Math.min(players.size(), (page * MAX_INV_SIZE) + MAX_INV_SIZE);
        for(int i = page * MAX_INV_SIZE; i < SIZE; i++)
        {
            Player player = players.get(i);
            int x = i % MAX_INV_X,
                    y = (i / MAX_INV_X) % MAX_INV_Y;
            items.add(new PlayerItem(this, i / MAX_INV_SIZE, new Point(x, y), player));
        }

        owner.openInventory(toBukkit());
    }

    /**
     * Uses the same three exclusions as CreateMelrovelGUI: no running game, no pre-game and no
     * pending invite.
     */
    private List<Player> getAvailablePlayers()
    {
        List<Player> output = new ArrayList<>();
        for(Player player : Bukkit.getOnlinePlayers())
        {
            MelrovelGame game = PLUGIN.gameManager.getGamePlayerIsIn(player);
            if(game != null) continue;
            PreMelrovelGame preGame = PLUGIN.preGames.getPreGamePlayerIsIn(player);
            if(preGame != null) continue;
            preGame = PLUGIN.preGames.getGamePlayerHasInviteTo(player);
            if(preGame != null) continue;
            output.add(player);
        }

        return output;
    }
}
