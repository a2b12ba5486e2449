/*
 * Turns the clicker's pre-game into a running game. Five guards run in order: the player is not in
 * a running game, is in or leading a pre-game, is its leader, a speedrunner is set, and at least
 * one hunter exists. Each refusal sends a red message and a notification and leaves the menu open.
 * On success the menu closes and pending invitees are told their invite has expired. A game is
 * then created from the speedrunner and hunters, its worlds are built, it is started with the
 * pre-game, and finally the pre-game is removed.
 */
package me.melrovel.gui.items.melrovel;

import java.awt.Point;
import java.util.List;

import me.melrovel.game.MelrovelGame;
import me.melrovel.game.PreMelrovelGame;
import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.GUIItemStack;
import me.melrovel.singletons.SoundPlayer;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class StartMelrovelItem extends GUIItemStack
{
    public StartMelrovelItem(GUIInventory inventory, Point slot)
    {
        super(inventory, slot, GUIItemConfigs.Melrovel.START_MELROVEL_CONFIG);
    }

    @Override
    public void clicked(Player player)
    {
        // Play sound
        SoundPlayer.getInstance().playGUIClick(player);

        // Check if player is in melrovel game
        if (MelrovelPlugin.PLUGIN.gameManager.isPlayerInGame(player))
        {
            player.sendMessage(ChatColor.RED + "You cannot start a melrovel when you are in a melrovel game.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // Check if player is in melrovel pre-game or leader
        if (!MelrovelPlugin.PLUGIN.preGames.isPlayerInOrLeadingPreGame(player))
        {
            player.sendMessage(ChatColor.RED + "You cannot start when you are not in a pre-game melrovel. (/melrovel create)");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // Check if player is in melrovel pre-game leader only
        if (!MelrovelPlugin.PLUGIN.preGames.isPlayerLeadingPreGame(player))
        {
            player.sendMessage(ChatColor.RED + "You cannot start when you are not the leader of the pre-game.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // Check if hunters and speedrunner exist
        PreMelrovelGame game = MelrovelPlugin.PLUGIN.preGames.getPreGamePlayerIsIn(player);
        // This lookup is used without a null check, so reaching it depends on the in-or-leading
        // and leader guards having passed.
        if (!game.hasSpeedRunner()) {
            player.sendMessage(ChatColor.RED + "You cannot start the melrovel until you have a speedrunner.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }
        if (game.getHunters().isEmpty()) {
            player.sendMessage(ChatColor.RED + "You cannot start when melrovel until you have at least 1 hunter.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // Create and go to Melrovel
        player.closeInventory();

        // Invitees who have not accepted get an expiry notice here, before the game is created,
        // and they are not added to it.
        for (Player p : game.getInvitedPlayers()) {
            p.sendMessage(ChatColor.RED + "Your invite to the melrovel with " + game.getLeader().getName() + " has expired.");
            SoundPlayer.getInstance().playNotification(p);
        }

        Player speedrunner = game.getSpeedRunner();
        // These two values feed createNewGame and every later message, all of which run before the
        // pre-game is removed.
        List<Player> hunters = game.getHunters();

        // Create game
        MelrovelGame melrovel = MelrovelPlugin.PLUGIN.gameManager.createNewGame(speedrunner, hunters);

        // Notify players
        SoundPlayer.getInstance().playSettingsUpdates(speedrunner);
        // The hunters list is passed whole to a List overload of playSettingsUpdates.
        SoundPlayer.getInstance().playSettingsUpdates(hunters);
        // Players are told to wait before the worlds are created. The teleport message is sent
        // only after createMelrovelWorlds returns.
        speedrunner.sendMessage(ChatColor.GOLD + "Your melrovel game will start once the worlds are created. Please wait...");
        hunters.forEach(p -> p.sendMessage(ChatColor.GOLD + "Your melrovel game will start once the worlds are created. Please wait..."));

        // Create the worlds
        melrovel.getWorlds().createMelrovelWorlds();

        // Notify players
        speedrunner.sendMessage(ChatColor.GOLD + "Teleporting to the melrovel world...");
        // This message is sent only after createMelrovelWorlds returns. Since removePreGame is the
        // last step, start then receives the pre-game while it is still registered.
        hunters.forEach(p -> p.sendMessage(ChatColor.GOLD + "Teleporting to the melrovel world..."));

        // Start game
        melrovel.start(game);
        
        // Remove game
        MelrovelPlugin.PLUGIN.preGames.removePreGame(game);
    }
}
