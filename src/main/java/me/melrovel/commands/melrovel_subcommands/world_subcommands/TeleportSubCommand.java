package me.melrovel.commands.melrovel_subcommands.world_subcommands;

import java.util.ArrayList;
import java.util.List;

import me.melrovel.commands.CustomSubCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * Sends an op to x=0, z=0 in a named world, on top of the highest block in that column.
 */
public class TeleportSubCommand extends CustomSubCommand {
    public TeleportSubCommand() {
        super("teleport", "t");
    }

    @Override
    protected boolean runPlayerCommand(Player player, String[] args) {
        //args: [world, teleport, <worldname>]
        if(!player.isOp()) {
            sendMessageWithIssue(player, "Insufficient permissions.");
            return true;
        }
        // args still holds "world" and "teleport", so the world name is args[2]. Fewer than three
        // entries means no name was given.
        if(args.length < 3) {
            sendMessageWithIssue(player, "Usage: /melrovel world teleport <world>");
            return true;
        }
        // The lookup is by exact world name and gives null when no loaded world matches.
        World world = Bukkit.getWorld(args[2]);
        if(world == null) {
            sendMessageWithIssue(player, "That world does not exist.");
            return true;
        }
        // The height is taken at the destination column. For example, a top block at Y 70 gives
        // Location(world, 0, 71, 0).
        int highestY = world.getHighestBlockYAt(0, 0);
        player.teleport(new Location(world, 0, highestY + 1, 0));
        player.sendMessage(ChatColor.GOLD + "Teleporting...");
        return true; //Success!
    }

    @Override
    protected boolean runConsoleCommand(ConsoleCommandSender console, String[] args) {
        return false;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args) {
        // Suggests the names of all loaded worlds, and only to ops.
        if(sender instanceof Player player && player.isOp()) {
            List<String> output = new ArrayList<>();
            for(World world : Bukkit.getWorlds()) {
                output.add(world.getName());
            }
            return output;
        } else {
            return null;
        }
    }
}
