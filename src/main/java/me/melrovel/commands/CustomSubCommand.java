package me.melrovel.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.melrovel.singletons.SoundPlayer;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * A command, or a subcommand of one, with its own children. Every level gets the arguments whole:
 * for "/melrovel world teleport abc" the teleport subcommand reads "abc" as args[2].
 */
public abstract class CustomSubCommand {
    private final String name;
    private final List<String> aliases;
    private final List<CustomSubCommand> subCommands = new ArrayList<>();

    public CustomSubCommand(String name, String... aliases) {
        this.name = name;
        this.aliases = Arrays.asList(aliases);
    }

    public void addSubCommand(CustomSubCommand subCommand) {
        subCommands.add(subCommand);
    }

    public String getName() {
        return name;
    }

    public List<CustomSubCommand> getSubCommands() {
        return subCommands;
    }

    /**
     * Returns the child named by the argument, by name or alias in any case, or null.
     */
    private CustomSubCommand getSubCommand(String argument) {
        for (CustomSubCommand subCommand : subCommands) {
            if (subCommand.name.equalsIgnoreCase(argument)) return subCommand;
            for (String alias : subCommand.aliases) {
                if (alias.equalsIgnoreCase(argument)) return subCommand;
            }
        }
        return null;
    }

    /**
     * depth is the index of the argument that may name a child. A child that it names runs;
     * otherwise this command runs for a player or for the console.
     */
    public boolean execute(CommandSender sender, String[] args, int depth) {
        CustomSubCommand subCommand = args.length > depth ? this.getSubCommand(args[depth]) : null;
        if (subCommand != null) return subCommand.execute(sender, args, depth + 1);

        if (sender instanceof Player player) return this.runPlayerCommand(player, args);
        if (sender instanceof ConsoleCommandSender console) return this.runConsoleCommand(console, args);
        return false;
    }

    /**
     * Goes down the same way as execute while an argument follows the one naming a child, so the
     * last argument is completed by the command it belongs to.
     */
    public List<String> complete(CommandSender sender, String[] args, int depth) {
        CustomSubCommand subCommand = args.length > depth + 1 ? this.getSubCommand(args[depth]) : null;
        if (subCommand != null) return subCommand.complete(sender, args, depth + 1);
        return this.tabComplete(sender, args);
    }

    /**
     * Sends the red error line with the notification sound.
     */
    protected void sendMessageWithIssue(Player player, String message) {
        player.sendMessage(ChatColor.RED + message);
        SoundPlayer.getInstance().playNotification(player);
    }

    protected abstract boolean runPlayerCommand(Player player, String[] args);

    protected abstract boolean runConsoleCommand(ConsoleCommandSender console, String[] args);

    public abstract List<String> tabComplete(CommandSender sender, String[] args);
}
