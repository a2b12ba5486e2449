/*
 * Routes server events into melrovel game state and back out to players. Joins, quits, portal
 * travel, damage, bed clicks and dragon deaths are each tied to the player's game through the
 * plugin's game manager and are ignored when there is none; quits also cover pre-games and pending
 * invites. The plugin's own events drive the game's phases: a hunter's death starts a respawn
 * timer, and onHunterRespawn removes that timer and resets the player. Game end sends players out,
 * deletes the game's three worlds and unregisters the game. Clicks in registered GUIs become a GUI
 * item event that runs the item's action.
 */
package me.melrovel.src;

import java.util.Objects;

import me.melrovel.events.MelrovelGUIItemClickedEvent;
import me.melrovel.events.MelrovelGameEndEvent;
import me.melrovel.events.MelrovelGameOverEvent;
import me.melrovel.events.MelrovelHeadstartEndEvent;
import me.melrovel.events.MelrovelHeadstartStartEvent;
import me.melrovel.events.MelrovelRespawnEvent;
import me.melrovel.game.MelrovelGame;
import me.melrovel.game.MelrovelPlayer;
import me.melrovel.game.MelrovelPlayerType;
import me.melrovel.game.PreMelrovelGame;
import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.GUIItemStack;
import me.melrovel.singletons.GUICollection;
import me.melrovel.singletons.RespawnCollection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.type.Bed;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityPortalEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Connects Bukkit events to melrovel game state, and runs the plugin's own game events.
 */
public class MyListener implements Listener {
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // A player who rejoins a running game is passed to resetPlayer with the new Player object,
        // then teleported to the location onLeave stored.
        MelrovelGame game = MelrovelPlugin.PLUGIN.gameManager.getGamePlayerIsIn(event.getPlayer());
        if (game == null) return;
        MelrovelPlayer player = game.getPlayer(event.getPlayer());
        player.resetPlayer(event.getPlayer());
        player.getPlayer().teleport(player.getLogoutLocation());
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // The checks run in a fixed order: a running game only records the logout location and
        // keeps the player in it; otherwise a pending invite is declined; otherwise pre-game
        // membership is handled. Each branch returns, so only the first match applies.
        MelrovelGame melrovel = MelrovelPlugin.PLUGIN.gameManager.getGamePlayerIsIn(player);
        if (melrovel != null) {
            MelrovelPlayer p = melrovel.getPlayer(player);
            p.setLogoutLocation(p.getPlayer().getLocation());
            return;
        }

        PreMelrovelGame game = MelrovelPlugin.PLUGIN.preGames.getGamePlayerHasInviteTo(player);
        if (game != null) {
            game.denyInvitationOrLeave(player);
            game.getLeader().sendMessage(ChatColor.GOLD + player.getName() + " has rejected your invitation to join melrovel.");
            return;
        }

        game = MelrovelPlugin.PLUGIN.preGames.getPreGamePlayerIsIn(player);
        if (game != null) {
            boolean isLeader = game.isPlayerLeader(player);

            // When the leader leaves, the whole pre-game ends: hunters and any speedrunner are
            // told, and the pre-game is removed.
            if (isLeader) {
                for (Player p : game.getHunters()) {
                    p.sendMessage(ChatColor.RED + player.getName() + " has disbanded the Melrovel.");
                }
                if (game.hasSpeedRunner()) {
                    game.getSpeedRunner().sendMessage(ChatColor.RED + player.getName() + " has disbanded the Melrovel.");
                }
                MelrovelPlugin.PLUGIN.preGames.removePreGame(game);

                player.sendMessage(ChatColor.GOLD + "You disbanded the pre-game melrovel.");
            }
            else {
                boolean speedrunner = game.isPlayerSpeedRunner(player);
                if (speedrunner) game.setSpeedRunner(null);
                else game.removeHunter(player);

                // Builds counts for the leader's message. For example, a speedrunner plus 3
                // hunters gives "1 speedrunner and 3 hunters". One hunter gives "1 hunter", and no
                // speedrunner gives "0 speedrunners".
                String speedrunners = game.hasSpeedRunner() ? "1 speedrunner" : "0 speedrunners";
                String hunters = game.getHunters().size() == 1 ? "1 hunter" : game.getHunters().size() + " hunters";

                game.getLeader().sendMessage(ChatColor.GOLD + player.getName() + " has left the melrovel pre-game. You now have " + speedrunners + " and " + hunters + ".");
            }
        }
    }

    @EventHandler
    public void onPlayerPortal(PlayerPortalEvent event) {
        Player player = event.getPlayer();
        MelrovelGame game = MelrovelPlugin.PLUGIN.gameManager.getGamePlayerIsIn(player);
        if (game == null) return;

        World world;
        // The server's chosen destination environment picks the matching world of this game. A
        // nether portal in a game's overworld therefore leads to that game's nether, not the main
        // server nether. Block coordinates and facing are carried over.
        switch (Objects.requireNonNull(Objects.requireNonNull(event.getTo()).getWorld()).getEnvironment()) {
            case NORMAL -> world = game.getWorlds().getOverworld();
            case NETHER -> world = game.getWorlds().getNether();
            case THE_END -> world = game.getWorlds().getEnd();
            default -> world = null;
        }
        if (world == null) return;

        Location loc = event.getTo();
        event.setTo(new Location(world, loc.getBlockX(), loc.getBlockY(), loc.getBlockZ(), loc.getYaw(), loc.getPitch()));
    }

    @EventHandler
    public void onEntityPortal(EntityPortalEvent event) {
        // Entities have no game to look up, so the target is derived from the source world's name.
        // Entities in the three main server worlds are left alone.
        World overworld = Bukkit.getWorld("world");
        World nether = Bukkit.getWorld("world_nether");
        World end = Bukkit.getWorld("world_the_end");
        World from = Objects.requireNonNull(event.getFrom().getWorld());
        if (from.equals(overworld) || from.equals(nether) || from.equals(end)) return;


        String worldName = from.getName();
        // Strips the dimension suffix to get the base name. For example, source "abc_nether" gives
        // "abc", and a trip to the end then targets "abc_the_end".
        if (worldName.endsWith("_nether")) worldName = worldName.replace("_nether", "");
        if (worldName.endsWith("_the_end")) worldName = worldName.replace("_the_end", "");

        String targetName;
        switch (Objects.requireNonNull(Objects.requireNonNull(event.getTo()).getWorld()).getEnvironment()) {
            case NORMAL -> targetName = worldName;
            case NETHER -> targetName = worldName + "_nether";
            case THE_END -> targetName = worldName + "_the_end";
            default -> targetName = null;
        }
        if (targetName == null) return;

        World to = Bukkit.getWorld(targetName);
        // If the derived world is not loaded, the server's own destination stays.
        if (to == null) return;

        Location loc = event.getTo();
        event.setTo(new Location(to, loc.getBlockX(), loc.getBlockY(), loc.getBlockZ(), loc.getYaw(), loc.getPitch()));
    }

    @EventHandler
    public void onPlayerDeath(EntityDamageEvent event) {
        // Death is handled at the damage stage: the lethal hit is cancelled, so the player never
        // actually dies, and this handler decides what follows.
        if (!(event.getEntity() instanceof Player player)) return;
        MelrovelGame game = MelrovelPlugin.PLUGIN.gameManager.getGamePlayerIsIn(player);
        if (game == null) return; // Player isn't in game

        // Spectators, including hunters waiting to respawn, take no damage.
        if (player.getGameMode() == GameMode.SPECTATOR) {
            event.setCancelled(true);
            return;
        }

        double health = player.getHealth();
        double damage = event.getFinalDamage();
        double after = health - damage;
        boolean voidDamage = event.getCause() == EntityDamageEvent.DamageCause.VOID;
        // A hit is lethal when final damage reaches current health. For example, 4.0 health and
        // 4.0 damage leaves 0, which counts. Void damage counts whatever the amount.
        if (after > 0 && !voidDamage) return; // Player is alive.

        event.setCancelled(true);

        // The speedrunner's death ends the game with the hunters winning; no items drop and no
        // respawn timer starts.
        if (game.isPlayerSpeedRunner(player)) {
            game.stop(MelrovelPlayerType.HUNTER, "The speedrunner died.");
            return;
        }

        player.setGameMode(GameMode.SPECTATOR);
        // The contents are copied before clearing so the items can still be dropped at the death
        // spot; empty slots are null and are skipped.
        ItemStack[] items = player.getInventory().getContents().clone();
        player.getInventory().clear();

        for (ItemStack item : items) {
            if (item == null) continue;
            player.getWorld().dropItemNaturally(player.getLocation(), item);
        }

        for (MelrovelPlayer p : game.getOnlinePlayers()) {
            p.getPlayer().sendMessage(ChatColor.GOLD + player.getName() + " has died.");
        }

        // The hunter stays a spectator until this timer ends; clearInventory is passed as true.
        RespawnCollection.addRunnable(game, player, true);
    }

    @EventHandler
    public void onRespawnSet(PlayerInteractEvent event) {
        // Only right-clicks on a bed in an overworld-type world set a respawn point, and only for
        // hunters of a game that has not ended.
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        if (event.getPlayer().getWorld().getEnvironment() != World.Environment.NORMAL) return;
        Block block = Objects.requireNonNull(event.getClickedBlock());
        if (!(block.getBlockData() instanceof Bed)) return;


        Player player = event.getPlayer();
        MelrovelGame game = MelrovelPlugin.PLUGIN.gameManager.getGamePlayerIsIn(player);
        if (game == null || game.hasEnded() || game.isPlayerSpeedRunner(player)) return;

        MelrovelPlayer p = game.getPlayer(player);
        p.setRespawn(event.getClickedBlock().getLocation(), true);
    }

    @EventHandler
    public void onEnderDragonDeath(EntityDeathEvent event) {
        if (!(event.getEntity() instanceof EnderDragon)) return;
        // The dragon has no game of its own, so the game is found through the first player in its
        // world; with nobody there, nothing happens.
        if (event.getEntity().getWorld().getPlayers().isEmpty()) return;

        Player player = event.getEntity().getWorld().getPlayers().getFirst();
        MelrovelGame game = MelrovelPlugin.PLUGIN.gameManager.getGamePlayerIsIn(player);
        if (game == null || game.hasEnded()) return;

        game.stop(MelrovelPlayerType.SPEEDRUNNER, "The enderdragon was killed.");
    }

    @EventHandler
    public void onHunterRespawn(MelrovelRespawnEvent event) {
        MelrovelPlayer player = event.getPlayer();
        // The timer is removed first, which also stops it, before the hunter is put back into
        // survival.
        RespawnCollection.removeRunnableByPlayer(player.getPlayer());
        player.reset(GameMode.SURVIVAL, event.needsToClearInventory());
    }

    @EventHandler
    public void onHeadstart(MelrovelHeadstartStartEvent event) {
        // Only the speedrunner is reset here; hunters are reset when the headstart ends.
        event.getSpeedRunner().reset(GameMode.SURVIVAL);
    }

    @EventHandler
    public void onEndingHeadstart(MelrovelHeadstartEndEvent event) {
        for (MelrovelPlayer player : event.getOnlineHunters()) {
            player.reset(GameMode.SURVIVAL);
        }
    }

    @EventHandler
    public void onGameOver(MelrovelGameOverEvent event) {
        for (MelrovelPlayer player : event.getGame().getOnlinePlayers()) {
            player.getPlayer().setGameMode(GameMode.SPECTATOR);
        }
    }

    @EventHandler
    public void onGameEnd(MelrovelGameEndEvent event) {
        MelrovelGame game = event.getGame();
        // Players are sent out before the worlds are deleted, because deleteWorld will not unload
        // a world that still has players in it.
        for (MelrovelPlayer player : game.getOnlinePlayers()) {
            player.exit();
        }

        Bukkit.getLogger().info("Deleting worlds from game id: " + game.getGameId());
        game.getWorlds().deleteWorld(game.getWorlds().getOverworld());
        game.getWorlds().deleteWorld(game.getWorlds().getNether());
        game.getWorlds().deleteWorld(game.getWorlds().getEnd());
        Bukkit.getLogger().info("Worlds from game id " + game.getGameId() + " deleted.");

        // The game is unregistered last, after its worlds are gone.
        MelrovelPlugin.PLUGIN.gameManager.removeGame(game);
    }

    @EventHandler
    public void onNormalInventoryClick(InventoryClickEvent event) {
        GUICollection guis = GUICollection.getInstance();
        // Only views whose title matches a registered GUI are handled, and every click in them is
        // cancelled so items cannot be moved.
        if (!guis.isExistingGUIInventory(event.getView())) return;

        if (!(event.getWhoClicked() instanceof Player player)) return;
        event.setCancelled(true);
        // Items are looked up in the clicking player's own GUI, found by owner, not in whichever
        // GUI matched the title.
        GUIInventory gui = guis.getPlayerGUIInventory(player);

        ItemStack clicked = event.getCurrentItem();
        if (clicked == null || clicked.getType().isAir()) return;

        ItemMeta clickedMeta = Objects.requireNonNull(clicked.getItemMeta());
        // Clicked items are matched to GUI items by display name, taking the first match; an item
        // with no match does nothing.
        String name = clickedMeta.getDisplayName();
        GUIItemStack guiClicked = null;
        for (int i = 0; i < gui.getItems().length; i++) {
            GUIItemStack item = gui.getItems()[i];
            if (item.getName().equals(name)) {
                guiClicked = item;
                break;
            }
        }
        if (guiClicked == null) return;

        // Dispatched as a plugin event; onGUIInventoryClicked handles it by running the clicked
        // item's action for that player.
        Bukkit.getPluginManager().callEvent(new MelrovelGUIItemClickedEvent(gui, guiClicked, player));
    }

    @EventHandler
    public void onGUIInventoryClicked(MelrovelGUIItemClickedEvent event) {
        event.getGUIItem().clicked(event.getWhoClicked());
    }
}
