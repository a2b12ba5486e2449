/*
 * Lays out the roster of the owner's pre-game over pages: leader and speedrunner on the first two
 * rows, hunters from the fourth row on, and, for the leader only, an invited-players section after
 * the hunters. updatePage() reads the game and sizes the pages from the number of slots needed. It
 * fills the page-zero headers and placeholders, then setupHunters() and setupInvites() add head
 * items, each tagged with the page its slot falls on. isLeader is refreshed on every call and read
 * by both helpers, and the public getters recover players by scanning the item list built by the
 * last call.
 */
package me.melrovel.gui.inventories;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import me.melrovel.game.PreMelrovelGame;
import me.melrovel.gui.GUIItemStack;
import me.melrovel.gui.GUIPaginatedInventory;
import me.melrovel.gui.items.melrovel.general.RefreshItem;
import me.melrovel.gui.items.melrovel.roster.HunterPlayerItem;
import me.melrovel.gui.items.melrovel.roster.HunterRepresentationItem;
import me.melrovel.gui.items.melrovel.roster.InvitedPlayerItem;
import me.melrovel.gui.items.melrovel.roster.InvitedRepresentationItem;
import me.melrovel.gui.items.melrovel.roster.LeaderPlayerItem;
import me.melrovel.gui.items.melrovel.roster.LeaderRepresentationItem;
import me.melrovel.gui.items.melrovel.roster.NoPlayerItem;
import me.melrovel.gui.items.melrovel.roster.RosterReturnItem;
import me.melrovel.gui.items.melrovel.roster.SpeedRunnerPlayerItem;
import me.melrovel.gui.items.melrovel.roster.SpeedRunnerRepresentationItem;

import static me.melrovel.gui.GUIItemLocations.getBottomRight;
import static me.melrovel.src.MelrovelPlugin.PLUGIN;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class RosterMelrovelGUI extends GUIPaginatedInventory
{
    private boolean isLeader;

    public RosterMelrovelGUI(Player owner)
    {
        super(owner, "Melrovel Roster", 0);
    }

    @Override
    protected void updatePage()
    {
        PreMelrovelGame game = PLUGIN.preGames.getPreGamePlayerIsIn(owner);
        // A player who is no longer in a pre-game gets the inventory closed and nothing rebuilt.
        if(game == null)
        {
            owner.closeInventory();
            return;
        }
        // The field holds whether the owner leads the game.
        this.isLeader = game.isPlayerLeader(owner);

        // Get all the necessary information for the game
        final Player leader = game.getLeader();
        final Player speedrunner = game.getSpeedRunner();
        List<Player> hunters = game.getHunters();
        // The invited collection is turned into a list so its heads can be placed by index.
        List<Player> invited = game.getInvitedPlayers().stream().toList();

        // AMOUNT is the number of slots the layout needs. It counts two rows for leader and
        // speedrunner, then hunter slots rounded up to a multiple of nine (the hunters plus one
        // row, or two rows when there are none). For the leader only it adds a buffer row and an
        // invite block of one row plus at least one head slot.
        final int FIRST_2_ROWS = MAX_INV_X * 2,
                HUNTER_ROWS = getCeilingNine(hunters.isEmpty() ? FIRST_2_ROWS : hunters.size() + MAX_INV_X),
                HUNTER_INVITE_BUFFER_ROW = MAX_INV_X,
                INVITE_SIZE = HUNTER_INVITE_BUFFER_ROW + Math.max(invited.size(), 1),
                AMOUNT = this.isLeader ? FIRST_2_ROWS + HUNTER_ROWS +
                        HUNTER_INVITE_BUFFER_ROW + INVITE_SIZE : FIRST_2_ROWS + HUNTER_ROWS;

        items.clear();
        // Setup Pages
        pages = (AMOUNT / MAX_INV_SIZE) + 1;
        // This drops the extra page when the slot count fills its last page exactly, as in the
        // invite menu.
        if(AMOUNT % MAX_INV_SIZE == 0) pages--;
        items.add(new RosterReturnItem(this));
        items.add(new RefreshItem(this, getBottomRight(this, 0, 0)));

        initialize();

        // Headers and the two placeholders exist only on page zero, so getLeader() and
        // getSpeedRunner() return null while another page is shown.
        if(page == 0)
        {
            items.add(new LeaderRepresentationItem(this));
            items.add(new LeaderPlayerItem(this, leader));
            items.add(new SpeedRunnerRepresentationItem(this));
            items.add(new HunterRepresentationItem(this));
            if(game.hasSpeedRunner())
            {
                items.add(new SpeedRunnerPlayerItem(this, speedrunner, leader, this.isLeader));
            }
            else
            {
                String[] lore;
                if(this.isLeader)
                {
                    lore = new String[]{
                            ChatColor.GOLD + "No speedrunner has been selected",
                                    ChatColor.GOLD + "for this Melrovel yet.",
                            ChatColor.GREEN + "Click to invite a player."
                    };
                }
                else
                {
                    lore = new String[]{
                            ChatColor.GOLD + "No speedrunner has been selected",
                            ChatColor.GOLD + "for this Melrovel yet."
                    };
                }
                 items.add(new NoPlayerItem(this, 0, new Point(7, 0))
                        .setNameAndLore(ChatColor.RED + "No Speedrunner", lore));
            }
            if(hunters.isEmpty())
            {
                String[] lore;
                if(this.isLeader)
                {
                    lore = new String[]{
                            ChatColor.GOLD + "No hunters have been selected",
                            ChatColor.GOLD + "for this Melrovel yet.",
                            ChatColor.GREEN + "Click to invite a player."
                    };
                }
                else
                {
                    lore = new String[]{
                            ChatColor.GOLD + "No hunters have been selected",
                            ChatColor.GOLD + "for this Melrovel yet."
                    };
                }
                items.add(new NoPlayerItem(this, 0, new Point(0, 3))
                        .setNameAndLore(ChatColor.RED + "No Hunters", lore));
            }
        }

        // Hunters and invites are added for every page, not only the current one; each item
        // carries the page its slot lands on.
        int inviteYStart = setupHunters(hunters, leader, 3); // 3 being the 4th row
        if(this.isLeader) setupInvites(game, invited, inviteYStart);
        owner.openInventory(toBukkit());
    }

    private int setupHunters(List<Player> hunters, Player leader, int startingY)
    {
        // Starting at row 3 means that with no hunters the method returns 5, which puts the invite
        // header two rows below the hunter placeholder.
        int output = 3;
        for(int i = 0; i < hunters.size(); i++)
        {
            // Rows are counted from the top of page zero: the global row is i / MAX_INV_X +
            // startingY, and y is that row within its page. The local page shadows the field of
            // the same name.
            int x = i % MAX_INV_X,
                    y = ((i / MAX_INV_X) + startingY) % MAX_INV_Y,
                    page = (i + (startingY * MAX_INV_X)) / MAX_INV_SIZE;
            // output ends as the global row of the last hunter, and adding 2 leaves one empty row
            // before the invite header.
            output = (i / MAX_INV_X) + startingY;
            Player player = hunters.get(i);
            GUIItemStack.Config config = new GUIItemStack.Config(Material.PLAYER_HEAD).
                    setName(ChatColor.AQUA + player.getName()).
                    setLore();
            HunterPlayerItem item =
                    new HunterPlayerItem(this, page, new Point(x, y), player, leader, this.isLeader, config);
            item.setHeadType(player);
            items.add(item);
        }
        return output + 2;
    }

    private void setupInvites(PreMelrovelGame game,List<Player> invited, int startingY)
    {
        // startingY is a global row, so the header's page and its in-page row are both derived
        // from it, as with the hunters.
        int startPage = (startingY * MAX_INV_X) / MAX_INV_SIZE;
        // The header takes column 0 of startingY. The post-increment moves the invited heads, or
        // the placeholder, to the next row, which may be on the next page.
        items.add(new InvitedRepresentationItem(this, startPage, new Point(0, startingY++ % MAX_INV_Y)));
        if(invited.isEmpty())
        {
            // With no invites, a single placeholder sits in column 0 of the row after the header,
            // on whichever page that row falls.
            items.add(new NoPlayerItem(this, (startingY * MAX_INV_X) / MAX_INV_SIZE, new Point(0, startingY % MAX_INV_Y))
                    .setLore(
                            ChatColor.GOLD + "You don't have any remaining",
                                ChatColor.GOLD + "players invited to your Melrovel.",
                            ChatColor.GREEN + "Click to invite a player."
                    ));
            return;
        }

        // Each head's lore names the role the player was invited as, lower-cased from its official
        // name.
        for(int i = 0; i < invited.size(); i++)
        {
            int x = i % MAX_INV_X,
                    y = ((i / MAX_INV_X) + startingY) % MAX_INV_Y,
                    page = (i + (startingY * MAX_INV_X)) / MAX_INV_SIZE;
            Player player = invited.get(i);
            GUIItemStack.Config config = new GUIItemStack.Config(Material.PLAYER_HEAD).
                    setName(ChatColor.AQUA + player.getName()).
                    addLore(ChatColor.GOLD + "Invited to be a " + game.getInviteType(player).getOfficialName().toLowerCase() + ".").
                    addLore(ChatColor.RED + "Click the player's head to").
                    addLore(ChatColor.RED + "remove the player's invitation.");
            InvitedPlayerItem item = new InvitedPlayerItem(this, page, new Point(x, y), player, config);
            item.setHeadType(player);
            items.add(item);
        }
    }

    /* ------------------------------- */
    /*             Getters             */
    /* ------------------------------- */

    public Player getLeader()
    {
        // Returns the first match in insertion order, or null when no leader item is present.
        for(GUIItemStack item : items)
        {
            if(item instanceof LeaderPlayerItem i) return i.getLeader();
        }
        return null;
    }

    public Player getSpeedRunner()
    {
        for(GUIItemStack item : items)
        {
            if(item instanceof SpeedRunnerPlayerItem i) return i.getSpeedrunner();
        }
        return null;
    }

    public List<Player> getHunters()
    {
        // Collects hunters from every page, since setupHunters() adds them all; the list is empty
        // when the roster has none.
        List<Player> output = new ArrayList<>();
        for(GUIItemStack item : items)
        {
            if(item instanceof HunterPlayerItem i) output.add(i.getHunter());
        }
        return output;
    }

    public List<Player> getInvites()
    {
        // This is empty for an owner who is not the leader, because setupInvites() runs only for
        // the leader.
        List<Player> output = new ArrayList<>();
        for(GUIItemStack item : items)
        {
            if(item instanceof InvitedPlayerItem i) output.add(i.getInvited());
        }
        return output;
    }

    /* ------------------------------- */
    /*            Calculations         */
    /* ------------------------------- */
    private int getCeilingNine(int number)
    {
        // Rounds up to a multiple of 9: 14 becomes 18, while 18 and 0 stay as they are.
        return number + (9 - (number % 9)) % 9;
    }
}
