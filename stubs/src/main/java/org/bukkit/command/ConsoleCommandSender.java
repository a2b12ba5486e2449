// Stand-in for the Minecraft server API: the server console as a command sender. What it is sent is recorded and
// shown.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class ConsoleCommandSender implements CommandSender {
    private final List<String> received = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        received.add(ChatColor.stripColor(message));
        Bukkit.show(message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean isOp() {
        return true;
    }

    /** The messages sent to the console, colour codes stripped. */
    public List<String> getReceived() {
        return received;
    }
}
