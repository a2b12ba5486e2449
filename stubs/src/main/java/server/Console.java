// Stand-in for the Minecraft server: its console. It loads the plug-in jar, then reads lines from standard input
// until "stop" or the end of input. A line is a host action (see HELP) or a server console command.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageEvent;

public final class Console {
    private static final List<String> HELP = List.of(
            "join <name> [op] | quit <name> | cmd <name> <command line> | tab <name> <command line>",
            "view <name> | click <name> <slot> | tick <n> | damage <name> <amount> [cause]",
            "tp <name> <world> <x> <y> <z> [yaw pitch] | give <name> <material> [amount]",
            "bed <name> | setblock <world> <x> <y> <z> <material> | portal <name> <NORMAL|NETHER|THE_END>",
            "entityportal <world> <NORMAL|NETHER|THE_END> | dragon <world> | status <name> | worlds | stop",
            "Any other line is a server console command, such as: melrovel games");

    private Console() {
    }

    /** Arguments: the plug-in jar, then the world container (default "worlds"). */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.out.println("Usage: Console <plug-in jar> [world folder]");
            return;
        }
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        File container = new File(args.length > 1 ? args[1] : "worlds");
        URLClassLoader loader = new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, Console.class.getClassLoader());
        Server.start(container, loader, System.out);
        System.out.println("Server started. Type help for the host actions.");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.strip().equals("stop")) {
            if (line.isBlank()) continue;
            try {
                run(line.stripLeading());
            } catch (RuntimeException e) {
                System.out.println("Could not run \"" + line.strip() + "\": " + e);
            }
        }
        Server.stop();
        System.out.println("Server stopped.");
    }

    private static void run(String line) {
        String[] words = line.strip().split(" +");
        switch (words[0]) {
            // Unlike a real server's help command, which lists the server's commands, help here
            // prints only the host actions above.
            case "help" -> HELP.forEach(System.out::println);
            case "join" -> Server.join(words[1], words.length > 2 && words[2].equals("op"));
            case "quit" -> Server.quit(words[1]);
            case "cmd" -> Server.command(Server.player(words[1]), line.split(" +", 3)[2]);
            case "tab" -> System.out.println(Server.tab(Server.player(words[1]), line.split(" +", 3)[2]));
            case "view" -> Server.view(Server.player(words[1])).forEach(System.out::println);
            case "click" -> Server.click(Server.player(words[1]), Integer.parseInt(words[2]));
            case "tick" -> Server.tick(Integer.parseInt(words[1]));
            case "damage" -> Server.damage(Server.player(words[1]), Double.parseDouble(words[2]),
                    EntityDamageEvent.DamageCause.valueOf(words.length > 3 ? words[3].toUpperCase() : "CUSTOM"));
            // Coordinates are parsed as plain numbers, so the relative ~ form that a real server's
            // tp and setblock accept throws here, and main reports the error. Yaw and pitch count
            // only when both are given.
            case "tp" -> Server.player(words[1]).teleport(new Location(Server.world(words[2]), number(words[3]), number(words[4]),
                    number(words[5]), words.length > 7 ? (float) number(words[6]) : 0, words.length > 7 ? (float) number(words[7]) : 0));
            case "give" -> Server.give(Server.player(words[1]), Material.valueOf(words[2].toUpperCase()),
                    words.length > 3 ? Integer.parseInt(words[3]) : 1);
            case "bed" -> Server.bed(Server.player(words[1]));
            case "setblock" -> Server.world(words[1]).getBlockAt((int) number(words[2]), (int) number(words[3]), (int) number(words[4]))
                    .setType(Material.valueOf(words[5].toUpperCase()));
            case "portal" -> Server.portal(Server.player(words[1]), World.Environment.valueOf(words[2].toUpperCase()));
            case "entityportal" -> System.out.println("The entity ended up in "
                    + Server.entityPortal(Server.world(words[1]), World.Environment.valueOf(words[2].toUpperCase())));
            case "dragon" -> Server.dragon(Server.world(words[1]));
            case "status" -> System.out.println(Server.status(Server.player(words[1])));
            case "worlds" -> Server.worlds().forEach(System.out::println);
            default -> Server.command(Bukkit.getConsoleSender(), line.strip());
        }
    }

    private static double number(String text) {
        return Double.parseDouble(text);
    }
}
