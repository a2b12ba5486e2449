/*
 * Checks that portals route players and entities between a game's three worlds while the default
 * worlds keep their usual targets. It also checks that a game player who reconnects is put back in
 * place, and that quitting cleans up invitations and pre-games. A game's worlds are named by its
 * game id, with "_nether" and "_the_end" added, as the expected location strings show.
 */
package me.melrovel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.melrovel.game.MelrovelGame;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.World.Environment;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import server.Server;

class PortalAndDisconnectTest extends ServerTest {
    @Test
    void aGamePlayerGoesThroughPortalsIntoTheGamesWorldsAtTheSameBlock() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        Player bob = join("Bob");
        MelrovelGame game = startGame(steve, alex);
        String id = game.getGameId();
        // In each expected string x 12.7 floors to block 12 and z -3.2 to block -4, and the Nether
        // target keeps that same block instead of scaling it.
        steve.teleport(new Location(game.getWorlds().getOverworld(), 12.7, 70, -3.2));
        Server.portal(steve, Environment.NETHER);
        assertEquals(id + "_nether 12 70 -4", steve.getLocation().toString());
        Server.portal(steve, Environment.NORMAL);
        assertEquals(id + " 12 70 -4", steve.getLocation().toString());
        Server.portal(steve, Environment.THE_END);
        assertEquals(id + "_the_end 12 70 -4", steve.getLocation().toString());
        // Not in a game
        Server.portal(bob, Environment.NETHER);
        assertEquals("world_nether 0 64 0", bob.getLocation().toString());
    }

    @Test
    void anEntityGoesThroughPortalsIntoItsGamesWorldsAndStaysInTheDefaultOnes() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        MelrovelGame game = startGame(steve, alex);
        String id = game.getGameId();
        World overworld = game.getWorlds().getOverworld();
        // A portal to NORMAL from either the game's nether or its end returns to the game
        // overworld, which is named by the id alone.
        assertEquals(id, entityPortal(game.getWorlds().getNether(), Environment.NORMAL));
        assertEquals(id, entityPortal(game.getWorlds().getEnd(), Environment.NORMAL));
        assertEquals(id + "_nether", entityPortal(overworld, Environment.NETHER));
        assertEquals(id + "_the_end", entityPortal(overworld, Environment.THE_END));
        // An entity in the default world keeps the default target, world_the_end, and is not
        // pulled into any game.
        assertEquals("world_the_end", entityPortal(Server.world("world"), Environment.THE_END));
    }

    @Test
    void aGamePlayerWhoReconnectsIsPutBackWhereTheyLeft() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        World world = startGame(steve, alex).getWorlds().getOverworld();
        // The game is at the hunt's start, so its per-tick updates run from here on.
        Server.tick(TICKS_TO_HUNT);
        steve.teleport(new Location(world, 100, 64, 0));
        alex.teleport(new Location(world, 30, 64, 40));
        // Rejoining creates a new Player object, and the game must teleport it to the location
        // Alex had when he quit.
        Server.quit("Alex");
        Player back = join("Alex");
        assertReceived(back, "teleport: " + world.getName() + " 30 64 40");
        // The game now reaches the new session: its compass
        Server.tick(1);
        // The action bar line must land in the new Player's log, which shows the game's references
        // were moved to the new session.
        assertTrue(back.getReceived().stream().anyMatch(line -> line.startsWith("action bar: ")), back.getReceived().toString());
    }

    @Test
    void quittingDeclinesAnInvitationLeavesAPreGameOrDisbandsTheOneLed() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        Player bob = join("Bob");
        join("Carl");
        create(steve, "Speedrunner");
        invite(steve, alex, "Hunter");
        accept(alex);
        invite(steve, bob, "Hunter");
        accept(bob);
        // Carl is only invited; he never accepts.
        invite(steve, Server.player("Carl"), "Hunter");

        // Quitting while invited counts as a rejection, and after he rejoins Carl holds no
        // invitation, so his menu offers only creating.
        Server.quit("Carl");
        assertReceived(steve, "chat: Carl has rejected your invitation to join melrovel.");
        Player carl = join("Carl");
        type(carl, "mh");
        assertEquals(List.of("Create Melrovel"), menu(carl));
        Server.quit("Alex");
        // Steve stays as speedrunner and Bob as hunter, which gives the counts 1 and 1.
        assertReceived(steve, "chat: Alex has left the melrovel pre-game. You now have 1 speedrunner and 1 hunter.");
        // The leader quitting disbands the whole pre-game, so the registry empties.
        Server.quit("Steve");
        assertReceived(bob, "chat: Steve has disbanded the Melrovel.");
        assertEquals(0, MelrovelPlugin.PLUGIN.preGames.size());
    }

    /** The world an entity at the world's spawn ends up in through a portal to that environment. */
    private static String entityPortal(World world, Environment environment) {
        // Server.entityPortal returns the entity's location after the portal, and only its world's
        // name is compared.
        return Server.entityPortal(world, environment).getWorld().getName();
    }
}
