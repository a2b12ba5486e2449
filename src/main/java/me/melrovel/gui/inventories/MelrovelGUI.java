/*
 * Builds the main Melrovel menu, picking one of five layouts from three lookups on the owner: a
 * running game, a pre-game and a pending invite. initialize() tests them in a fixed order, so a
 * running game wins over an invite and an invite wins over a pre-game. Three private helpers turn
 * the world border diameter of either kind of game into the one-line settings summary shown as
 * lore.
 */
package me.melrovel.gui.inventories;

import java.awt.Point;
import java.text.NumberFormat;
import java.util.Locale;

import me.melrovel.game.MelrovelGame;
import me.melrovel.game.MelrovelPlayer;
import me.melrovel.game.PreMelrovelGame;
import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.GUIItemStack;
import me.melrovel.gui.items.melrovel.AcceptMelrovelItem;
import me.melrovel.gui.items.melrovel.CreateMelrovelItem;
import me.melrovel.gui.items.melrovel.DeclineMelrovelItem;
import me.melrovel.gui.items.melrovel.EndMelrovelItem;
import me.melrovel.gui.items.melrovel.GameMelrovelItem;
import me.melrovel.gui.items.melrovel.InviteMelrovelItem;
import me.melrovel.gui.items.melrovel.LeaveMelrovelItem;
import me.melrovel.gui.items.melrovel.QuitMelrovelItem;
import me.melrovel.gui.items.melrovel.RosterMelrovelItem;
import me.melrovel.gui.items.melrovel.SettingsMelrovelItem;
import me.melrovel.gui.items.melrovel.StartMelrovelItem;

import static me.melrovel.gui.GUIItemLocations.getBottomLeft;
import static me.melrovel.gui.GUIItemLocations.getBottomRight;
import static me.melrovel.gui.GUIItemLocations.getCenter;
import static me.melrovel.src.MelrovelPlugin.PLUGIN;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Main Melrovel menu. Its contents depend on whether the owner is idle, in a running game, holding
 * an invite, or in a pre-game.
 */
public class MelrovelGUI extends GUIInventory
{
    public MelrovelGUI(Player owner)
    {
        super(owner, 3, "Melrovel");
    }

    @Override
    protected void initialize()
    {
        MelrovelGame game = PLUGIN.gameManager.getGamePlayerIsIn(owner);
        PreMelrovelGame preGame = PLUGIN.preGames.getPreGamePlayerIsIn(owner);
        PreMelrovelGame inviteGame = PLUGIN.preGames.getGamePlayerHasInviteTo(owner);
        // Only when all three lookups are empty does the owner get the single create item.
        if(game == null && preGame == null && inviteGame == null)
        {
            items.add(new CreateMelrovelItem(this, getCenter(this)));
            return;
        }
        if(game != null)
        {
            MelrovelPlayer p = game.getPlayer(owner);
            // A player who is neither speedrunner nor hunter gets no center item, only the
            // settings summary.
            if(p.isSpeedRunner()) items.add(new EndMelrovelItem(this, getCenter(this)));
            else if(p.isHunter()) items.add(new QuitMelrovelItem(this, getCenter(this)));
            String[] gameLore = getGameSettingsLore(game);
            items.add(new GameMelrovelItem(this, getBottomLeft(this, 0, 0))
                    .setNameAndLore(ChatColor.LIGHT_PURPLE + "Melrovel Settings", gameLore));
            return;
        }
        // This is reached only when no game is running, so an invite is shown ahead of any
        // pre-game the owner is also in.
        if(inviteGame != null)
        {
            items.add(new AcceptMelrovelItem(this, new Point(3, 1)));
            items.add(new DeclineMelrovelItem(this, new Point(5, 1)));
            return;
        }
        // From here preGame is non-null, because the all-null case, the running-game case and the
        // invite case have each returned already.
        String[] gameSettingsLore = getGameSettingsLore(preGame);
        // For the leader the settings summary sits bottom right, leaving (0, 2) free for
        // SettingsMelrovelItem.
        Point settingsLoc = preGame.isPlayerLeader(owner) ? getBottomRight(this, 0, 0) : getBottomLeft(this, 0, 0);
        GameMelrovelItem gameSettings = new GameMelrovelItem(this, settingsLoc);
        gameSettings.setLore(gameSettingsLore);
        items.add(gameSettings);
        // The leader gets settings, invite, roster, start and a leave item relabelled as disband.
        // Other members get only leave and a view-only roster, at columns 3 and 5.
        if(preGame.isPlayerLeader(owner))
        {
            items.add(new SettingsMelrovelItem(this, new Point(0, 2)));
            items.add(new InviteMelrovelItem(this, new Point(1, 1)));
            items.add(new RosterMelrovelItem(this, new Point(3, 1),
                    new GUIItemStack.Config(Material.WRITABLE_BOOK, ChatColor.BLUE + "Current Roster",
                            ChatColor.GOLD + "View or adjust the roster of",
                            ChatColor.GOLD + "your Melrovel game.")));
            items.add(new StartMelrovelItem(this, new Point(5, 1)));
            items.add(new LeaveMelrovelItem(this, new Point(7, 1))
                    .setName(ChatColor.RED + "Disband Melrovel")
                    .setLore(ChatColor.GOLD + "Disbands the current Melrovel game."));
            return;
        }
        items.add(new LeaveMelrovelItem(this, new Point(3, 1)));
        items.add(new RosterMelrovelItem(this, new Point(5, 1),
                new GUIItemStack.Config(Material.WRITABLE_BOOK, ChatColor.BLUE + "Current Roster",
                        ChatColor.GOLD + "View the roster of the Melrovel game.")));
    }

    private String[] getGameSettingsLore(PreMelrovelGame game)
    {
        // Pre-games keep the diameter in their configuration while running games hold it directly;
        // both overloads feed the int version.
        return getGameSettingsLore(game.getConfiguration().getWorldBorderDiameter());
    }

    private String[] getGameSettingsLore(MelrovelGame game)
    {
        return getGameSettingsLore(game.getWorldBorderDiameter());
    }

    private String[] getGameSettingsLore(int worldBorderDiameter)
    {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        // -1 shows as Infinite. Other values use US digit grouping, so 2500 reads "2,500 Blocks".
        return new String[]{ChatColor.GOLD + "WorldBorder Diameter: " + ChatColor.AQUA +
                (worldBorderDiameter == -1 ? "Infinite" : format.format(worldBorderDiameter) + " Blocks")};
    }
}
