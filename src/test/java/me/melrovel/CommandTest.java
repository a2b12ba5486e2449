/*
 * Drives the /melrovel command tree through the test server as a typing player, as the console and
 * as tab completion, and checks what each sender receives. Covers the main menu in each pre-game
 * and game state, the operator-only help, games and world subcommands, completion by depth and
 * permission, and the refusal of unknown subcommands.
 */
package me.melrovel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.melrovel.game.MelrovelGame;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import server.Server;

class CommandTest extends ServerTest {
    /**
     * Reads the lore of the named menu item with colour codes stripped, so assertions compare
     * plain text.
     */
    private static List<String> lore(Player player, String name) {
        return item(player, name).getItemMeta().getLore().stream().map(ChatColor::stripColor).toList();
    }

    /**
     * Walks players through each menu state: no pre-game, an invite pending, leader and member of
     * a pre-game, then leader and hunter of a running game.
     */
    @Test
    void mainMenuShowsTheItemsOfEachStateAndNoItemLeavesIt() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        type(steve, "mh");
        assertEquals(List.of("Create Melrovel"), menu(steve));
        create(steve, "Speedrunner");
        invite(steve, alex, "Hunter");
        // Alex only holds a hunter invite, so his menu offers nothing but to answer it.
        type(alex, "mh");
        assertEquals(List.of("Accept Invitation", "Decline Invitation"), menu(alex));
        click(alex, "Accept Invitation");
        type(steve, "melrovel");
        assertEquals(List.of("Invite to Melrovel", "Current Roster", "Start Melrovel", "Disband Melrovel", "Melrovel Settings",
                "Current Game Settings"), menu(steve));
        assertEquals(List.of("WorldBorder Diameter: Infinite"), lore(steve, "Current Game Settings"));
        type(alex, "mh");
        assertEquals(List.of("Leave Melrovel", "Current Roster", "Current Game Settings"), menu(alex));

        // Once the game runs, the leader and the hunter each see only the in-game items.
        open(steve, "Start Melrovel");
        type(steve, "mh");
        assertEquals(List.of("End Melrovel", "Melrovel Settings"), menu(steve));
        type(alex, "mh");
        assertEquals(List.of("Quit Melrovel", "Melrovel Settings"), menu(alex));
        assertEquals(List.of("WorldBorder Diameter: Infinite"), lore(alex, "Melrovel Settings"));
        // Every click above was cancelled
        for (Player player : List.of(steve, alex)) assertTrue(Server.status(player).endsWith("items []"), Server.status(player));
    }

    @Test
    void helpGoesToOpsOnly() {
        Player steve = op("Steve");
        Player alex = join("Alex");
        ConsoleCommandSender console = Bukkit.getConsoleSender();
        // h reaches help like the full name, because getSubCommand also matches aliases.
        type(steve, "mh h");
        type(alex, "mh help");
        Server.command(console, "melrovel help");
        assertEquals(List.of("chat: --------- MELROVEL HELP ---------",
                "chat: /melrovel - Opens the GUI for Manhunts.",
                "chat: /melrovel help - Displays the current screen.",
                "chat: /melrovel games - Lists active games and pre-games.",
                "chat: /melrovel world - States your current world or teleports you to a specified one."), steve.getReceived());
        // A non-op gets one refusal line and none of the listing.
        assertEquals(List.of("chat: Insufficient permissions."), alex.getReceived());
        assertEquals(List.of(), console.getReceived());
    }

    @Test
    void gamesListsPreGamesAndGamesToOpsAndTheConsole() {
        Player steve = op("Steve");
        Player alex = join("Alex");
        Player bob = join("Bob");
        MelrovelGame game = startGame(steve, alex);
        create(bob, "Hunter");
        forget(steve, bob);
        // The g alias and the full name give the same listing: the pre-game Bob leads, then the
        // running game with its speedrunner.
        type(steve, "mh g");
        Server.command(Bukkit.getConsoleSender(), "melrovel games");
        type(bob, "mh games");
        List<String> listing = List.of("Melrovel Pre-games: 1", "Leader: Bob", "Melrovel Games: 1",
                "Game Id: " + game.getGameId() + " | Speedrunner: Steve");
        assertEquals(listing.stream().map(line -> "chat: " + line).toList(), steve.getReceived());
        // The console's lines come without the chat prefix the player's lines have.
        assertEquals(listing, Bukkit.getConsoleSender().getReceived());
        // Bob is no op, so the refusal comes first and his own pre-game is never listed to him.
        assertEquals("chat: Insufficient permissions", bob.getReceived().getFirst());
        assertNotReceived(bob, "chat: Leader: Bob");
    }

    @Test
    void worldTellsAnOpTheWorldAndTeleportsToTheHighestBlockAtZero() {
        Player steve = op("Steve");
        // Stone at height 70 is the top block at 0, 0, so the teleport lands one above it, at 71.
        Server.world("world_nether").getBlockAt(0, 70, 0).setType(Material.STONE);
        // The root at depth 0 passes w to world, which at depth 1 passes t to teleport;
        // world_nether names no child at depth 2, so teleport runs and reads it as args[2].
        type(steve, "mh w t world_nether");
        assertReceived(steve, "teleport: world_nether 0 71 0");
        assertReceived(steve, "chat: Teleporting...");
        type(steve, "mh world");
        assertReceived(steve, "chat: Current World: world_nether");
    }

    @Test
    void worldTeleportRefusesNoWorldAnUnknownWorldAndNonOps() {
        Player steve = op("Steve");
        Player alex = join("Alex");
        // Teleport without a world answers with its usage, an unknown name is refused, and no
        // refusal moves anyone.
        type(steve, "mh world teleport");
        assertReceived(steve, "chat: Usage: /melrovel world teleport <world>");
        type(steve, "mh world teleport nowhere");
        assertReceived(steve, "chat: That world does not exist.");
        type(alex, "mh world");
        assertReceived(alex, "chat: Insufficient permissions.");
        forget(alex);
        type(alex, "mh world teleport world_nether");
        assertReceived(alex, "chat: Insufficient permissions.");
        for (Player player : List.of(steve, alex)) assertEquals("world", player.getWorld().getName());
    }

    @Test
    void tabCompletesSubcommandsAndForOpsTeleportAndWorlds() {
        Player steve = op("Steve");
        Player alex = join("Alex");
        // The first argument, even when it names a subcommand
        assertEquals(List.of("help", "games", "world"), Server.tab(alex, "mh world"));
        // The trailing space adds a second argument and nope names no child, so the root's
        // tabComplete returns null for two arguments and onTabComplete answers an empty list.
        assertEquals(List.of(), Server.tab(steve, "mh nope "));
        assertEquals(List.of("teleport"), Server.tab(steve, "mh world "));
        assertEquals(List.of("world", "world_nether", "world_the_end"), Server.tab(steve, "melrovel w teleport "));
        assertEquals(List.of(), Server.tab(alex, "mh world "));
        assertEquals(List.of(), Server.tab(alex, "mh world teleport "));
    }

    @Test
    void unknownSubcommandsAreRefusedAndTheConsoleGetsNoMenu() {
        Player steve = join("Steve");
        ConsoleCommandSender console = Bukkit.getConsoleSender();
        // nope reaches the root's runPlayerCommand as one argument, which refuses and opens no
        // menu.
        type(steve, "mh nope");
        assertReceived(steve, "chat: That subcommand does not exist.");
        assertNull(title(steve));
        // The console gets no reply to the bare command or to a world teleport.
        Server.command(console, "melrovel");
        Server.command(console, "mh world teleport world_nether");
        assertEquals(List.of(), console.getReceived());
        Server.command(console, "mh nope");
        assertEquals(List.of("That subcommand does not exist."), console.getReceived());
    }
}
