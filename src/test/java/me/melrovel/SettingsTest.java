/*
 * Drives the world-border page of the Melrovel Settings menu as a player would, and checks what
 * the menu shows and what a click changes. Each test joins a player, creates a game as Hunter and
 * opens the page through openWorldBorder, then reads item names, lore and titles back through the
 * ServerTest helpers. The first test walks all seven pages, checking their navigation items and
 * the full list of sizes. The second checks that the leader's click sets the game's diameter, and
 * that the same kind of click after quitting changes nothing.
 */
package me.melrovel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.IntStream;

import me.melrovel.game.PreMelrovelGame;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import server.Server;

class SettingsTest extends ServerTest {
    private static void openWorldBorder(Player leader) {
        open(leader, "Melrovel Settings");
        click(leader, "Worldborder");
    }

    /**
     * The last lore line, colour codes stripped, is where the menu marks the current choice or
     * reports a setting's value.
     */
    private static String lastLore(Player player, String name) {
        return ChatColor.stripColor(item(player, name).getItemMeta().getLore().getLast());
    }

    /**
     * Finds the page marker among the menu's item names; null when no item name starts with "Page
     * ".
     */
    private static String page(Player player) {
        return menu(player).stream().filter(name -> name.startsWith("Page ")).findFirst().orElse(null);
    }

    @Test
    void worldBorderPagesHoldEverySizeWithNavigationAtTheEdges() {
        Player steve = join("Steve");
        create(steve, "Hunter");
        openWorldBorder(steve);
        List<String> sizes = new ArrayList<>();
        // Page 1 lacks "First Page" and "Previous Page", page 7 lacks "Next Page" and "Last Page",
        // and each page has its own "Page n" marker.
        for (int page = 1; page <= 7; page++) {
            List<String> menu = menu(steve);
            List<String> navigation = new ArrayList<>();
            if (page > 1) navigation.addAll(List.of("First Page", "Previous Page"));
            navigation.add("Page " + page);
            if (page < 7) navigation.addAll(List.of("Next Page", "Last Page"));
            assertEquals(navigation, menu.stream().filter(name -> name.contains("Page")).toList());
            List<String> onPage = menu.stream().filter(name -> name.contains(" Border")).toList();
            // Sizes 10 to 250 make 241 items, and "No Borders" makes 242; six full pages of 36
            // hold 216, which leaves 26 for page 7.
            assertEquals(page < 7 ? 36 : 26, onPage.size());
            sizes.addAll(onPage);
            if (page < 7) click(steve, "Next Page");
        }
        List<String> expected = new ArrayList<>(IntStream.rangeClosed(10, 250)
                .mapToObj(size -> String.format(Locale.US, "%,d x %,d Border", size * 100, size * 100)).toList());
        expected.add("No Borders");
        assertEquals(expected, sizes);
        // No border is -1, the initial diameter
        assertEquals(Material.EMERALD_BLOCK, item(steve, "No Borders").getType());
        assertEquals("Currently Selected", lastLore(steve, "No Borders"));

        // The menu was left on page 7, so First Page goes to 1, Last Page back to 7, and Previous
        // Page to 6.
        click(steve, "First Page");
        assertEquals("Page 1", page(steve));
        click(steve, "Last Page");
        assertEquals("Page 7", page(steve));
        click(steve, "Previous Page");
        assertEquals("Page 6", page(steve));
    }

    @Test
    void aSizeClickedByTheLeaderSetsTheDiameter() {
        Player steve = join("Steve");
        create(steve, "Hunter");
        // The game is fetched before any click so its configuration can still be read after Steve
        // quits.
        PreMelrovelGame preGame = MelrovelPlugin.PLUGIN.preGames.getPreGamePlayerIsLeading(steve);
        openWorldBorder(steve);
        // Size 20 sits on page 1, which holds sizes 10 to 45, so no paging is needed.
        click(steve, "2,000 x 2,000 Border");
        assertEquals(2000, preGame.getConfiguration().getWorldBorderDiameter());
        assertEquals("Melrovel Settings", title(steve));
        // The old value reads "Infinite" because the diameter started with no border.
        assertReceived(steve, "chat: The settings to your Melrovel have been updated [hover WorldBorder Diameter / Infinite -> 2,000].");
        type(steve, "mh");
        // After typing "mh", the last lore line of "Current Game Settings" gives the new diameter
        // in blocks.
        assertEquals("WorldBorder Diameter: 2,000 Blocks", lastLore(steve, "Current Game Settings"));
        openWorldBorder(steve);
        assertEquals(Material.EMERALD_BLOCK, item(steve, "2,000 x 2,000 Border").getType());
        assertEquals("Currently Selected", lastLore(steve, "2,000 x 2,000 Border"));
        click(steve, "Last Page");
        // "No Borders" lost its emerald selected look once 2,000 was chosen.
        assertEquals(Material.BLACK_CONCRETE, item(steve, "No Borders").getType());

        // One who no longer leads, on a menu left open, changes nothing
        Server.quit("Steve");
        // 25,000 is size 250, on page 7, where the menu was left, so the click lands on a shown
        // item.
        click(steve, "25,000 x 25,000 Border");
        assertNull(title(steve));
        assertEquals(2000, preGame.getConfiguration().getWorldBorderDiameter());
    }
}
