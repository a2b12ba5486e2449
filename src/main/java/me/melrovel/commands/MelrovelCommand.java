package me.melrovel.commands;

import java.util.List;

import me.melrovel.commands.melrovel_subcommands.GamesSubCommand;
import me.melrovel.commands.melrovel_subcommands.HelpSubCommand;
import me.melrovel.commands.melrovel_subcommands.WorldSubCommand;
import me.melrovel.gui.inventories.MelrovelGUI;
import me.melrovel.singletons.GUICollection;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * /melrovel (alias /mh). With no argument a player gets the main menu; help, games and world are
 * its subcommands.
 */
public class MelrovelCommand extends CustomSubCommand implements CommandExecutor, TabCompleter {

    public MelrovelCommand() {
        super("melrovel", "mh");
        addSubCommand(new HelpSubCommand());
        addSubCommand(new GamesSubCommand());
        addSubCommand(new WorldSubCommand());
    }

    /**
     * The subcommands send their own refusals, so the server is never asked for its usage line.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        execute(sender, args, 0);
        return true;
    }

    /**
     * A subcommand with nothing to offer gives no completions, rather than the server's player
     * names.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> completions = complete(sender, args, 0);
        return completions == null ? List.of() : completions;
    }

    @Override
    protected boolean runPlayerCommand(Player player, String[] args) {
        // An argument that names no subcommand gets here too.
        if (args.length > 0) {
            sendMessageWithIssue(player, "That subcommand does not exist.");
            return true;
        }
        MelrovelGUI gui = new MelrovelGUI(player);
        GUICollection.getInstance().addGUIInventory(gui);
        player.openInventory(gui.toBukkit());
        return true;
    }

    /**
     * The console has no menu to open.
     */
    @Override
    protected boolean runConsoleCommand(ConsoleCommandSender console, String[] args) {
        if (args.length > 0) console.sendMessage(ChatColor.RED + "That subcommand does not exist.");
        return false;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args) {
        // Only the first argument is a subcommand of this one.
        if (args.length != 1) return null;
        return getSubCommands().stream().map(CustomSubCommand::getName).toList();
    }
}
