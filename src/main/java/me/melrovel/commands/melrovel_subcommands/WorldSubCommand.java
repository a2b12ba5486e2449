/*
 * Tells an op which world they stand in and owns the teleport child, which the constructor
 * registers. Running it without a child prints "Current World:" and the player's world name. Tab
 * completion offers "teleport", and only to op players.
 */
package me.melrovel.commands.melrovel_subcommands;

import java.util.ArrayList;
import java.util.List;

import me.melrovel.commands.CustomSubCommand;
import me.melrovel.commands.melrovel_subcommands.world_subcommands.TeleportSubCommand;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class WorldSubCommand extends CustomSubCommand {

    public WorldSubCommand() {
        super("world", "w");
        // Registering the child here is what makes "/melrovel world teleport" reachable.
        addSubCommand(new TeleportSubCommand());
    }

    @Override
    protected boolean runPlayerCommand(Player player, String[] args) {
        // Non-ops are refused before their world name is read.
        if(!player.isOp()) {
            sendMessageWithIssue(player, "Insufficient permissions.");
            return true;
        }
        player.sendMessage(ChatColor.GOLD + "Current World: " + ChatColor.GREEN + player.getWorld().getName());
        return false;
    }

    @Override
    protected boolean runConsoleCommand(ConsoleCommandSender console, String[] args) {
        // The console has no world, so nothing is printed for it.
        return false;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args) {
        // The pattern-matching instanceof binds player in one step, so console senders and non-ops
        // both fall through to null.
        if(sender instanceof Player player && player.isOp()) {
            List<String> output = new ArrayList<>();
            output.add("teleport");
            return output;
        } else {
            return null;
        }
    }
}
