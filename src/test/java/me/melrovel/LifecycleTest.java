/*
 * Checks that enabling the plug-in registers both its command and its menu click handling. It also
 * checks that a server stop tears down every running game and its worlds, scheduled tasks, pending
 * pre-games and open menus. Each test gets the fresh server that ServerTest starts before it.
 */
package me.melrovel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import me.melrovel.game.MelrovelGame;
import me.melrovel.singletons.GUICollection;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.jupiter.api.Test;

import server.Server;

class LifecycleTest extends ServerTest {
    @Test
    void enablesTheListenerAndTheCommandUnderItsAlias() {
        // The command is typed once without a slash and once as "/mh", and both must open the same
        // main menu.
        assertTrue(MelrovelPlugin.PLUGIN.isEnabled());
        Player steve = join("Steve");
        type(steve, "melrovel");
        assertEquals("Melrovel", title(steve));
        // Closing first makes sure the second title check comes from the "/mh" command and not
        // from the menu left open.
        steve.closeInventory();
        type(steve, "/mh");
        assertEquals("Melrovel", title(steve));
        // Reaching the create menu from a click on slot 13 proves the inventory click listener is
        // registered, not only the command.
        Server.click(steve, 13);
        assertEquals("Create Melrovel", title(steve));
    }

    @Test
    void stopEndsGamesAndTheirCountdownsReturnsPlayersDeletesWorldsAndClearsPreGames() {
        Player runner = join("Steve");
        Player hunter = join("Alex");
        Player leader = join("Bob");
        MelrovelGame game = startGame(runner, hunter);
        // One tick past TICKS_TO_HUNT puts the game into the hunt itself, so the stop below has to
        // cancel the hunt's running tasks as well.
        Server.tick(TICKS_TO_HUNT + 1);
        Server.damage(hunter, 100, DamageCause.VOID);
        // A pre-game with no speedrunner yet
        create(leader, "Hunter");
        // The world handles are captured now because the game and its worlds are gone once the
        // server stops.
        World[] gameWorlds = {game.getWorlds().getOverworld(), game.getWorlds().getNether(), game.getWorlds().getEnd()};

        Server.stop();

        assertFalse(MelrovelPlugin.PLUGIN.isEnabled());
        assertReceived(runner, "title: Game Over | All melrovel games were forcibly stopped.");
        for (Player player : new Player[]{runner, hunter}) {
            assertEquals("world", player.getWorld().getName());
            assertEquals(GameMode.SURVIVAL, player.getGameMode());
        }
        // Each game world must be unloaded from the server and have its folder deleted from the
        // temporary worlds directory.
        for (World world : gameWorlds) {
            assertNull(Bukkit.getWorld(world.getName()));
            assertFalse(new File(worlds.toFile(), world.getName()).exists());
        }
        // No pending tasks means every game countdown and repeating task was cancelled during
        // shutdown.
        assertEquals(0, Bukkit.getScheduler().getPendingTasks());
        assertEquals(0, MelrovelPlugin.PLUGIN.preGames.size());
        assertEquals(0, GUICollection.getInstance().numberOfGUIInventories());
        // Bob only led a pre-game, yet his open menu must still be closed.
        assertNull(leader.getOpenInventory());
    }
}
