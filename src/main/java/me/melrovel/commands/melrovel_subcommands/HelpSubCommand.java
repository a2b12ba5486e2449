/*
 * Ops get a header and four fixed usage lines covering the bare command and the help, games and
 * world subcommands. The lines are hard-coded, so nothing here reads the registered subcommands.
 * The console path prints nothing and returns false, and tab completion returns null for everyone.
 */
package me.melrovel.commands.melrovel_subcommands;

import java.util.List;

import me.melrovel.commands.CustomSubCommand;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * Prints a fixed summary of commands to ops. Keep these lines in step with the subcommands
 * registered under /melrovel.
 */
public class HelpSubCommand extends CustomSubCommand {

    public HelpSubCommand() {
        super("help", "h");
    }

    @Override
    protected boolean runPlayerCommand(Player player, String[] args) {
        // This refusal is sent directly in red, not through sendMessageWithIssue as the other
        // subcommands do.
        if(!player.isOp()) {
            player.sendMessage(ChatColor.RED + "Insufficient permissions.");
            return true;
        }
        player.sendMessage(ChatColor.GREEN + "---------" + ChatColor.GOLD + " MELROVEL HELP " + ChatColor.GREEN + "---------");
        player.sendMessage(ChatColor.YELLOW + "/melrovel " + ChatColor.RESET + "- " + ChatColor.RED + "Opens the GUI for Manhunts.");
        player.sendMessage(ChatColor.YELLOW + "/melrovel help " + ChatColor.RESET + "- " + ChatColor.RED + "Displays the current screen.");
        player.sendMessage(ChatColor.YELLOW + "/melrovel games " + ChatColor.RESET + "- " + ChatColor.RED + "Lists active games and pre-games.");
        player.sendMessage(ChatColor.YELLOW + "/melrovel world " + ChatColor.RESET + "- " + ChatColor.RED + "States your current world or teleports you to a specified one.");
        return true;
    }

    @Override
    protected boolean runConsoleCommand(ConsoleCommandSender console, String[] args) {
        // The console receives no help text at all; only false is handed back.
        return false;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args) {
        // No suggestions are given for any sender, since help takes no arguments.
        return null;
    }
}
