/*
 * Lists the plugin's pre-games and running games to whoever runs this subcommand, which is
 * registered as "games" with the alias "g". Both paths read the shared lists on
 * MelrovelPlugin.PLUGIN: preGames supplies each leader, and gameManager supplies each game id and
 * speedrunner. Players must be ops, while the console gets the same listing with no check.
 */
package me.melrovel.commands.melrovel_subcommands;

import java.util.List;

import me.melrovel.commands.CustomSubCommand;
import me.melrovel.game.MelrovelGame;
import me.melrovel.game.PreMelrovelGame;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class GamesSubCommand extends CustomSubCommand {

    public GamesSubCommand() {
        super("games", "g");
    }

    @Override
    protected boolean runPlayerCommand(Player player, String[] args) {
        // Non-ops get the issue message and a true result, so none of the game lists reach them.
        if(!player.isOp()) {
            sendMessageWithIssue(player, "Insufficient permissions");
            return true;
        }
        //Display Available Games
        player.sendMessage(ChatColor.GOLD + "Melrovel Pre-games: " + ChatColor.GREEN + MelrovelPlugin.PLUGIN.preGames.size());
        // Each pre-game is fetched by index, so the count printed above always matches the number
        // of Leader lines; two pre-games give "2" and then two lines.
        for(int i = 0; i < MelrovelPlugin.PLUGIN.preGames.size(); i++) {
            PreMelrovelGame game = MelrovelPlugin.PLUGIN.preGames.get(i);
            player.sendMessage(ChatColor.RED + "Leader: " + ChatColor.AQUA + game.getLeader().getName());
        }
        player.sendMessage(ChatColor.GOLD + "Melrovel Games: " + ChatColor.GREEN + MelrovelPlugin.PLUGIN.gameManager.size());
        for(int i = 0; i < MelrovelPlugin.PLUGIN.gameManager.size(); i++) {
            MelrovelGame game = MelrovelPlugin.PLUGIN.gameManager.get(i);
            // The game id and the speedrunner's player name are joined into one line, such as
            // "Game Id: <id> | Speedrunner: <name>", with colour codes between the parts.
            player.sendMessage(ChatColor.RED + "Game Id: " + ChatColor.AQUA + game.getGameId() + ChatColor.WHITE + " | " + ChatColor.RED + "Speedrunner: " + ChatColor.AQUA + game.getSpeedRunner().getPlayer().getName());
        }
        return true;
    }

    /**
     * This is the same listing as the player path, but the console sender is never checked for op
     * status.
     */
    @Override
    protected boolean runConsoleCommand(ConsoleCommandSender console, String[] args) {
        //Display Available Games
        console.sendMessage(ChatColor.GOLD + "Melrovel Pre-games: " + ChatColor.GREEN + MelrovelPlugin.PLUGIN.preGames.size());
        for(int i = 0; i < MelrovelPlugin.PLUGIN.preGames.size(); i++) {
            PreMelrovelGame game = MelrovelPlugin.PLUGIN.preGames.get(i);
            console.sendMessage(ChatColor.RED + "Leader: " + ChatColor.AQUA + game.getLeader().getName());
        }
        console.sendMessage(ChatColor.GOLD + "Melrovel Games: " + ChatColor.GREEN + MelrovelPlugin.PLUGIN.gameManager.size());
        for(int i = 0; i < MelrovelPlugin.PLUGIN.gameManager.size(); i++) {
            MelrovelGame game = MelrovelPlugin.PLUGIN.gameManager.get(i);
            console.sendMessage(ChatColor.RED + "Game Id: " + ChatColor.AQUA + game.getGameId() + ChatColor.WHITE + " | " + ChatColor.RED + "Speedrunner: " + ChatColor.AQUA + game.getSpeedRunner().getPlayer().getName());
        }
        return true;
    }

    /**
     * Every sender gets null here, so this subcommand adds no suggestions of its own.
     */
    @Override //No tab completion necessary here.
    public List<String> tabComplete(CommandSender sender, String[] args) {
        return null;
    }
}
