package me.melrovel;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import me.melrovel.game.MelrovelGame;
import me.melrovel.game.PreMelrovelGame;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import server.Server;

/**
 * Each test runs on a new server stand-in that loads the plug-in from its plugin.yml on the
 * classpath, as a server loads it, with its worlds in a temporary folder.
 */
public abstract class ServerTest {
    /** Ticks from Start until the hunt begins: 10 s preparing, then the 30 s headstart. */
    protected static final int TICKS_TO_HUNT = 762;

    @TempDir
    protected Path worlds;

    @BeforeEach
    void startServer() throws Exception {
        Server.start(worlds.toFile(), ServerTest.class.getClassLoader(), null);
    }

    @AfterEach
    void stopServer() {
        if (MelrovelPlugin.PLUGIN.isEnabled()) Server.stop();
    }

    protected static Player join(String name) {
        return Server.join(name, false);
    }

    protected static Player op(String name) {
        return Server.join(name, true);
    }

    protected static void type(Player player, String line) {
        Server.command(player, line);
    }

    /** The title of the player's open menu, or null. */
    protected static String title(Player player) {
        return player.getOpenInventory() == null ? null : player.getOpenInventory().getTitle();
    }

    /** The display names of the open menu's items, colour codes stripped. */
    protected static List<String> menu(Player player) {
        InventoryView view = player.getOpenInventory();
        assertNotNull(view, player.getName() + " has no menu open");
        List<String> names = new ArrayList<>();
        for (ItemStack item : view.getTopInventory().getContents()) {
            if (item != null) names.add(ChatColor.stripColor(item.getItemMeta().getDisplayName()));
        }
        return names;
    }

    /** The item of the open menu with this display name, colour codes stripped. */
    protected static ItemStack item(Player player, String name) {
        InventoryView view = player.getOpenInventory();
        assertNotNull(view, player.getName() + " has no menu open");
        for (ItemStack item : view.getTopInventory().getContents()) {
            if (item != null && name.equals(ChatColor.stripColor(item.getItemMeta().getDisplayName()))) return item;
        }
        return fail("No item named " + name + " in " + Server.view(player));
    }

    /** Clicks the slot of the open menu that holds the item with this display name. */
    protected static void click(Player player, String name) {
        ItemStack item = item(player, name);
        ItemStack[] contents = player.getOpenInventory().getTopInventory().getContents();
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] == item) {
                Server.click(player, slot);
                return;
            }
        }
    }

    /** line is "kind: text", as the stand-in records it: "chat: You left the Melrovel." */
    protected static void assertReceived(Player player, String line) {
        assertTrue(player.getReceived().contains(line), () -> player.getName() + " did not receive \"" + line + "\" in " + player.getReceived());
    }

    protected static void assertNotReceived(Player player, String line) {
        assertFalse(player.getReceived().contains(line), () -> player.getName() + " received \"" + line + "\"");
    }

    /** Forgets what the players received so far. */
    protected static void forget(Player... players) {
        for (Player player : players) player.getReceived().clear();
    }

    /** The player opens the main menu and clicks the item with this display name. */
    protected static void open(Player player, String item) {
        type(player, "mh");
        click(player, item);
    }

    /** The pre-game the player leads, or null. */
    protected static PreMelrovelGame led(Player leader) {
        return MelrovelPlugin.PLUGIN.preGames.getPreGamePlayerIsLeading(leader);
    }

    /** The leader creates a pre-game from the menu, as "Speedrunner" or "Hunter". */
    protected static void create(Player leader, String role) {
        open(leader, "Create Melrovel");
        click(leader, role);
    }

    /** The leader invites the target from the menu, as "Speedrunner" or "Hunter". */
    protected static void invite(Player leader, Player target, String role) {
        open(leader, "Invite to Melrovel");
        click(leader, target.getName());
        click(leader, role);
    }

    protected static void accept(Player player) {
        open(player, "Accept Invitation");
    }

    /** The runner leads a pre-game as the speedrunner, each hunter is invited and accepts, and the runner starts. */
    protected static MelrovelGame startGame(Player runner, Player... hunters) {
        create(runner, "Speedrunner");
        for (Player hunter : hunters) {
            invite(runner, hunter, "Hunter");
            accept(hunter);
        }
        open(runner, "Start Melrovel");
        return MelrovelPlugin.PLUGIN.gameManager.getGamePlayerIsIn(runner);
    }
}
