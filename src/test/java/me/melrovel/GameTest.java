/*
 * Plays whole games on the test server, advancing time tick by tick, and checks titles, chat,
 * action bars, game modes, positions and worlds. The tests follow a game from refused starts,
 * through world creation and the staged release of speedrunner then hunters, to the compass bar,
 * hunter deaths and bed respawns, each way a game ends, quitting, and the deletion of the game's
 * worlds.
 */
package me.melrovel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import me.melrovel.game.MelrovelGame;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.jupiter.api.Test;

import server.Server;

class GameTest extends ServerTest {
    /** Ticks from a hunter's death to the respawn, and from a game's stop to its end. */
    private static final int RESPAWN = 81;
    /**
     * Tests stop at GAME_OVER - 1, where the game is still listed and its worlds exist, then tick
     * once more to see both gone.
     */
    private static final int GAME_OVER = 281;

    /**
     * Only a pre-game with a speedrunner and at least one hunter starts, and the border picked in
     * its settings carries into the game.
     */
    @Test
    void startRefusesWithoutBothRolesAndAppliesTheChosenBorder() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        Player bob = join("Bob");
        // Bob's pre-game has a hunter but no speedrunner, so the start is refused for that.
        create(bob, "Hunter");
        open(bob, "Start Melrovel");
        assertReceived(bob, "chat: You cannot start the melrovel until you have a speedrunner.");
        create(steve, "Speedrunner");
        // Steve's pre-game has the speedrunner but no hunter yet, so the second check refuses it.
        open(steve, "Start Melrovel");
        assertReceived(steve, "chat: You cannot start when melrovel until you have at least 1 hunter.");
        assertEquals(0, MelrovelPlugin.PLUGIN.gameManager.size());

        open(steve, "Melrovel Settings");
        // Worldborder and then the 1,000 x 1,000 entry set the diameter the started game applies
        // to the overworld and the nether.
        click(steve, "Worldborder");
        click(steve, "1,000 x 1,000 Border");
        invite(steve, alex, "Hunter");
        accept(alex);
        open(steve, "Start Melrovel");
        MelrovelGame game = MelrovelPlugin.PLUGIN.gameManager.getGamePlayerIsIn(steve);
        assertEquals(1000, game.getWorlds().getOverworld().getWorldBorder().getSize());
        assertEquals(1000, game.getWorlds().getNether().getWorldBorder().getSize());
    }

    @Test
    void startMakesTheGameWorldsThenReleasesTheSpeedrunnerAndLaterTheHunters() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        Player bob = join("Bob");
        create(steve, "Speedrunner");
        // Bob is invited but never accepts, so he is online yet outside the game when it starts.
        invite(steve, bob, "Hunter");
        invite(steve, alex, "Hunter");
        accept(alex);
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() {}
            @Override public void close() {}
        };
        Bukkit.getLogger().addHandler(handler);
        open(steve, "Start Melrovel");
        // The handler comes off right after the start, so only the start's messages are checked;
        // the greedy pattern below cuts each line up to its last colon and space.
        Bukkit.getLogger().removeHandler(handler);

        // Only the game's players lose their advancements, not Bob, who is online outside it
        assertEquals(List.of("advancement revoke Steve everything", "advancement revoke Alex everything"),
                logged.stream().filter(line -> line.contains("advancement")).map(line -> line.replaceFirst(".*: ", "")).toList());
        // Starting expires Bob's unanswered invite and drops it from the pre-game records.
        assertReceived(bob, "chat: Your invite to the melrovel with Steve has expired.");
        assertFalse(MelrovelPlugin.PLUGIN.preGames.doesPlayerHaveInvite(bob));
        String id = MelrovelPlugin.PLUGIN.gameManager.getGamePlayerIsIn(steve).getGameId();
        // The game id names the overworld and the suffixes name the others, so index i lines up
        // with World.Environment.values()[i]: NORMAL, NETHER, THE_END.
        String[] names = {id, id + "_nether", id + "_the_end"};
        for (int i = 0; i < 3; i++) {
            World world = Server.world(names[i]);
            assertEquals(World.Environment.values()[i], world.getEnvironment());
            assertTrue(world.getWorldFolder().isDirectory());
        }
        assertEquals(10_000_000, Server.world(id).getWorldBorder().getSize());
        for (Player player : List.of(steve, alex)) {
            assertEquals(GameMode.SPECTATOR, player.getGameMode());
            assertReceived(player, "teleport: " + id + " 0 64 0");
        }
        // Dirt given during the wait must be gone when the speedrunner is released.
        Server.give(steve, Material.DIRT, 1);

        // At tick 180 the hunters see ten seconds left, and the speedrunner still spectates until
        // tick 181.
        Server.tick(180);
        assertReceived(alex, "title: Preparing | 10 seconds...");
        assertEquals(GameMode.SPECTATOR, steve.getGameMode());
        Server.tick(1);
        assertEquals(GameMode.SURVIVAL, steve.getGameMode());
        assertTrue(Server.status(steve).endsWith("items []"), Server.status(steve));
        // 180 plus 1 plus TICKS_TO_HUNT - 182 makes TICKS_TO_HUNT - 1, the last tick the hunters
        // still wait.
        Server.tick(TICKS_TO_HUNT - 182);
        assertEquals(GameMode.SPECTATOR, alex.getGameMode());
        Server.tick(1);
        assertEquals(GameMode.SURVIVAL, alex.getGameMode());
        assertReceived(alex, "title: The Hunt Begins");
    }

    @Test
    void compassPointsAtTheSpeedrunnerOnceTheHuntBegins() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        World world = startGame(steve, alex).getWorlds().getOverworld();
        // Steve moves after 200 ticks, by then released, and stands 100 blocks along +x from the
        // spawn.
        Server.tick(200);
        steve.teleport(new Location(world, 100, 64, 0));
        Server.tick(TICKS_TO_HUNT - 200);
        // Yaw -90 faces +x, straight at the speedrunner.
        alex.teleport(new Location(world, 0, 64, 0, -90, 0));
        // After exactly TICKS_TO_HUNT ticks no bar has been sent; the next tick brings the first.
        assertNull(bar(alex));
        Server.tick(1);
        // Straight ahead: the marker in the middle of the 25 slots
        assertEquals("[ " + "|".repeat(12) + "-" + "|".repeat(12) + " ]", bar(alex));
    }

    @Test
    void compassMarksTheSideSaysNearbyOrTheDimensionAndIsSilentWithinEightBlocks() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        MelrovelGame game = startGame(steve, alex);
        World world = game.getWorlds().getOverworld();
        // All compass checks run after the hunt has begun.
        Server.tick(TICKS_TO_HUNT);
        alex.teleport(new Location(world, 0, 64, 0, -90, 0));

        // Facing +x: a target at -z is on the left, at +z on the right, at -x out of view
        int left = compass(steve, alex, world, 100, -50).indexOf('-');
        // The bar is "[ " then 25 slots at indexes 2 to 26, so the centre slot sits at index 14
        // and a left marker falls between 2 and 13.
        assertTrue(left > 1 && left < 14, bar(alex));
        assertTrue(compass(steve, alex, world, 100, 50).indexOf('-') > 14, bar(alex));
        assertEquals("[ " + "|".repeat(25) + " ]", compass(steve, alex, world, -100, 0));
        // Ten blocks away the bar carries a nearby note instead of slots.
        assertEquals("The target is nearby", compass(steve, alex, world, 10, 0));
        assertEquals("The target is in The Nether", compass(steve, alex, game.getWorlds().getNether(), 0, 0));
        forget(alex);
        // Five blocks away, inside eight, no bar is sent after forget.
        assertNull(compass(steve, alex, world, 5, 0));
    }

    @Test
    void aDeadHunterDropsTheInventoryWatchesAndRespawnsClearedAtTheSpawnFiveSecondsLater() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        World world = startGame(steve, alex).getWorlds().getOverworld();
        Server.tick(TICKS_TO_HUNT);
        alex.teleport(new Location(world, 40, 64, 40));
        Server.give(alex, Material.DIAMOND, 3);
        alex.setLevel(5);
        alex.setExp(0.5f);

        // Twenty points of attack damage would kill; instead the hunter stays at full health as a
        // spectator, the diamonds drop into the world, and both players are told.
        Server.damage(alex, 20, DamageCause.ENTITY_ATTACK);
        assertEquals(20, alex.getHealth());
        assertEquals(GameMode.SPECTATOR, alex.getGameMode());
        assertEquals(Material.DIAMOND, world.getDrops().getFirst().getType());
        assertReceived(steve, "chat: Alex has died.");
        assertReceived(alex, "chat: Alex has died.");
        // One tick short of RESPAWN the hunter still spectates, and the next tick respawns them in
        // survival at the overworld spawn.
        Server.tick(RESPAWN - 1);
        assertEquals(GameMode.SPECTATOR, alex.getGameMode());
        Server.tick(1);
        assertEquals(GameMode.SURVIVAL, alex.getGameMode());
        assertEquals(world.getName() + " 0 64 0", alex.getLocation().toString());
        assertTrue(Server.status(alex).endsWith("level 0, items []"), Server.status(alex));
        assertEquals(0, alex.getExp());
    }

    @Test
    void onlyLethalOrVoidDamageKillsAHunterAndTheDeadTakeNone() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        startGame(steve, alex);
        Server.tick(TICKS_TO_HUNT);
        // Nineteen of twenty points leaves one, so the fall is taken like normal damage.
        Server.damage(alex, 19, DamageCause.FALL);
        assertEquals(1, alex.getHealth());
        assertEquals(GameMode.SURVIVAL, alex.getGameMode());
        Server.damage(alex, 0.5, DamageCause.VOID);
        assertEquals(GameMode.SPECTATOR, alex.getGameMode());
        // A dead hunter takes no further damage, even 100 from lava, and the death is announced
        // once.
        Server.damage(alex, 100, DamageCause.LAVA);
        assertEquals(1, alex.getHealth());
        assertEquals(1, steve.getReceived().stream().filter("chat: Alex has died."::equals).count());
    }

    @Test
    void aHuntersBedIsTheirRespawnUntilItIsGone() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        World world = startGame(steve, alex).getWorlds().getOverworld();
        Server.tick(TICKS_TO_HUNT);
        alex.teleport(new Location(world, 20, 64, -20));
        // Using a bed at 20 64 -20 in the game's overworld sets the respawn there.
        Server.bed(alex);
        assertEquals(world.getName() + " 20 64 -20", respawn(alex));
        // Once the bed block is gone, the respawn falls back to the spawn.
        world.getBlockAt(20, 64, -20).setType(Material.AIR);
        assertEquals(world.getName() + " 0 64 0", respawn(alex));
    }

    @Test
    void bedsInTheNetherOrOfTheSpeedrunnerSetNoRespawn() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        MelrovelGame game = startGame(steve, alex);
        World world = game.getWorlds().getOverworld();
        // Before the release, which takes the speedrunner to their respawn
        steve.teleport(new Location(world, 30, 64, 30));
        // The speedrunner used a bed at 30 64 30, yet the release still places them at the spawn.
        Server.bed(steve);
        Server.tick(TICKS_TO_HUNT);
        assertEquals(world.getName() + " 0 64 0", steve.getLocation().toString());
        alex.teleport(new Location(game.getWorlds().getNether(), 10, 64, 10));
        // A hunter's bed in the nether leaves the respawn at the overworld spawn.
        Server.bed(alex);
        assertEquals(world.getName() + " 0 64 0", respawn(alex));
    }

    @Test
    void theSpeedrunnersDeathMakesTheHuntersWinAndFifteenSecondsLaterTheGameIsGone() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        MelrovelGame game = startGame(steve, alex);
        World[] gameWorlds = {game.getWorlds().getOverworld(), game.getWorlds().getNether(), game.getWorlds().getEnd()};
        Server.tick(TICKS_TO_HUNT);
        // A lethal hit on the speedrunner ends the game at once, with winner and loser titles and
        // sounds.
        Server.damage(steve, 100, DamageCause.ENTITY_ATTACK);
        assertReceived(alex, "title: You Win");
        assertReceived(alex, "sound: UI_TOAST_CHALLENGE_COMPLETE");
        assertReceived(steve, "title: Game Over | The speedrunner died.");
        assertReceived(steve, "sound: AMBIENT_NETHER_WASTES_MOOD");

        // One tick before GAME_OVER the game is still listed, both players spectate, and each
        // world is loaded with its folder on disk.
        Server.tick(GAME_OVER - 1);
        assertReceived(alex, "title: Game Finished | Deleting world in 10 seconds");
        assertTrue(games().contains("Game Id: " + game.getGameId() + " | Speedrunner: Steve"));
        for (Player player : List.of(steve, alex)) assertEquals(GameMode.SPECTATOR, player.getGameMode());
        for (World world : gameWorlds) {
            assertSame(world, Bukkit.getWorld(world.getName()));
            assertTrue(world.getWorldFolder().exists());
        }
        // On that tick players return to the default world in survival, and each game world is
        // unloaded and its folder deleted.
        Server.tick(1);
        for (Player player : List.of(steve, alex)) {
            assertEquals("world", player.getWorld().getName());
            assertEquals(GameMode.SURVIVAL, player.getGameMode());
        }
        for (World world : gameWorlds) {
            assertNull(Bukkit.getWorld(world.getName()));
            assertFalse(world.getWorldFolder().exists());
        }
        List<String> listed = games();
        assertTrue(listed.contains("Melrovel Games: 0"), listed.toString());
    }

    @Test
    void aHunterWhoDiesJustBeforeTheEndDoesNotRespawn() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        startGame(steve, alex);
        Server.tick(TICKS_TO_HUNT);
        Server.damage(alex, 100, DamageCause.VOID);
        // The speedrunner dies 40 ticks after the hunter, so the game is over before the hunter's
        // RESPAWN ticks pass and no respawn comes.
        Server.tick(40);
        Server.damage(steve, 100, DamageCause.VOID);
        Server.tick(RESPAWN);
        assertEquals(GameMode.SPECTATOR, alex.getGameMode());
        assertNotReceived(alex, "title: Respawned");
    }

    @Test
    void theDragonDyingInTheGamesEndMakesTheSpeedrunnerWin() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        MelrovelGame game = startGame(steve, alex);
        Server.tick(TICKS_TO_HUNT);
        // A dragon where only a player in no game stands changes nothing
        join("Bob");
        Server.dragon(Server.world("world"));
        assertFalse(game.hasEnded());
        steve.teleport(game.getWorlds().getEnd().getSpawnLocation());
        // The same dragon death in the game's own end dimension, with the speedrunner there, gives
        // the speedrunner the win.
        Server.dragon(game.getWorlds().getEnd());
        assertReceived(steve, "title: You Win");
        assertReceived(alex, "title: Game Over | The enderdragon was killed.");
        assertTrue(game.hasEnded());
    }

    @Test
    void theSpeedrunnerEndsTheGameAndTheHuntersWin() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        MelrovelGame game = startGame(steve, alex);
        Server.tick(TICKS_TO_HUNT);
        open(steve, "End Melrovel");
        assertReceived(alex, "title: You Win");
        assertReceived(steve, "title: Game Over | The speedrunner ended the game");
        assertTrue(game.hasEnded());
    }

    @Test
    void endIsRefusedOnceTheGameIsOverAndOutsideAGame() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        startGame(steve, alex);
        Server.tick(TICKS_TO_HUNT);
        Server.damage(steve, 100, DamageCause.VOID);
        open(steve, "End Melrovel");
        assertReceived(steve, "chat: You cannot end the game since it is already over.");
        // A menu left open while the game ends
        type(steve, "mh");
        // After GAME_OVER ticks the game is gone, so a click in the menu opened earlier is refused
        // as outside any game.
        Server.tick(GAME_OVER);
        click(steve, "End Melrovel");
        assertReceived(steve, "chat: You cannot end a game you are not a part of.");
    }

    @Test
    void aHunterQuitsForGoodAndWithNoHunterLeftTheSpeedrunnerWins() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        Player bob = join("Bob");
        MelrovelGame game = startGame(steve, alex, bob);
        Server.tick(TICKS_TO_HUNT);
        // Alex quits while Bob still hunts: Alex goes to 0 64 0 of the default world in survival
        // and belongs to no game, the others are told, and the game goes on.
        open(alex, "Quit Melrovel");
        assertEquals("world 0 64 0", alex.getLocation().toString());
        assertEquals(GameMode.SURVIVAL, alex.getGameMode());
        assertNull(MelrovelPlugin.PLUGIN.gameManager.getGamePlayerIsIn(alex));
        for (Player player : List.of(steve, bob)) {
            assertReceived(player, "chat: The hunter Alex has left as a hunter for this game permanently.");
        }
        assertFalse(game.hasEnded());
        open(bob, "Quit Melrovel");
        assertReceived(steve, "title: You Win");
    }

    @Test
    void aHunterWhoQuitsWhileRespawningIsOutAtOnceAndStaysOut() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        Player bob = join("Bob");
        startGame(steve, alex, bob);
        Server.tick(TICKS_TO_HUNT);
        Server.damage(alex, 100, DamageCause.VOID);
        open(alex, "Quit Melrovel");
        assertEquals(GameMode.SURVIVAL, alex.getGameMode());
        // The pending respawn does not pull the hunter back: after RESPAWN ticks they are still at
        // the default world's spawn.
        Server.tick(RESPAWN);
        assertEquals("world 0 64 0", alex.getLocation().toString());
    }

    /** The text of the player's last action bar, or null. */
    private static String bar(Player player) {
        List<String> bars = player.getReceived().stream().filter(line -> line.startsWith("action bar: ")).toList();
        return bars.isEmpty() ? null : bars.getLast().substring("action bar: ".length());
    }

    /** The hunter's action bar a tick after the runner moved to x, z. */
    private static String compass(Player runner, Player hunter, World world, int x, int z) {
        runner.teleport(new Location(world, x, 64, z));
        // One tick gives the game time to send the hunter a bar for the new position.
        Server.tick(1);
        return bar(hunter);
    }

    /** Where the hunter respawns after dying now. */
    private static String respawn(Player hunter) {
        // Void damage kills at once, and after RESPAWN ticks the hunter stands wherever the game
        // respawned them.
        Server.damage(hunter, 100, DamageCause.VOID);
        Server.tick(RESPAWN);
        return hunter.getLocation().toString();
    }

    /** What the console receives for "melrovel games". */
    private static List<String> games() {
        List<String> received = Bukkit.getConsoleSender().getReceived();
        // Clearing first leaves only this command's reply, and the copy stays fixed when later
        // messages arrive.
        received.clear();
        Server.command(Bukkit.getConsoleSender(), "melrovel games");
        return List.copyOf(received);
    }
}
