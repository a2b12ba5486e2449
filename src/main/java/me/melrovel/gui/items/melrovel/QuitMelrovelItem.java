package me.melrovel.gui.items.melrovel;

import java.awt.Point;
import java.util.List;

import me.melrovel.game.MelrovelGame;
import me.melrovel.game.MelrovelPlayer;
import me.melrovel.game.MelrovelPlayerType;
import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.GUIItemConfigs;
import me.melrovel.gui.GUIItemStack;
import me.melrovel.singletons.RespawnCollection;
import me.melrovel.singletons.SoundPlayer;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;

/**
 * Button for leaving a running game permanently as a hunter.
 */
public class QuitMelrovelItem extends GUIItemStack
{
    public QuitMelrovelItem(GUIInventory inventory, Point slot)
    {
        super(inventory, slot, GUIItemConfigs.Melrovel.QUIT_MELROVEL_CONFIG);
    }

    @Override
    public void clicked(Player player)
    {
        // play a sound
        SoundPlayer.getInstance().playGUIClick(player);

        // check for player's game
        MelrovelGame game = MelrovelPlugin.PLUGIN.gameManager.getGamePlayerIsIn(player);
        // Closed before the checks, so refusal paths also leave the inventory closed.
        player.closeInventory();
        if (game == null)
        {
            player.sendMessage(ChatColor.RED + "You cannot quit from a game you are not a part of.");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // verify the melrovel hasn't ended yet and the player is not its speedrunner.
        if (game.hasEnded() || game.isPlayerSpeedRunner(player))
        {
            player.sendMessage(ChatColor.RED + "You cannot quit a game when you are a speedrunner. (/melrovel end)");
            SoundPlayer.getInstance().playNotification(player);
            return;
        }

        // if the game is running, remove them as a hunter and put them in the intermediary world, giving them default values
        game.removeHunter(player);
        RespawnCollection.removeRunnableByPlayer(player);
        player.teleport(game.getWorlds().getIntermediary().getSpawnLocation());
        player.setGameMode(GameMode.SURVIVAL);
        player.setHealth(20);
        player.setFoodLevel(20);
        player.setSaturation(5);
        player.setExhaustion(0);
        player.setLevel(0);
        player.setExp(0);
        player.sendMessage(ChatColor.GOLD + "You permanently left the Melrovel.");

        // notify all participants of the quit and that they will not rejoin
        Player speedrunner = game.getSpeedRunner().getPlayer();
        List<Player> hunters = game.getHunters().stream().map(MelrovelPlayer::getPlayer).toList();
        speedrunner.sendMessage(ChatColor.RED + "The hunter " + player.getName() + " has left as a hunter for this game permanently.");
        hunters.forEach(x -> x.sendMessage(ChatColor.RED + "The hunter " + player.getName() + " has left as a hunter for this game permanently."));
        SoundPlayer.getInstance().playNotification(speedrunner);
        SoundPlayer.getInstance().playNotification(hunters);

        // if the game contains no more hunters, automatically end the game and announce that the speedrunner has won.
        if (game.getHunters().isEmpty()) game.stop(MelrovelPlayerType.SPEEDRUNNER, "No more hunters exist");
    }
}
