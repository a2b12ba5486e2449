package me.melrovel.runnables;

import java.util.List;
import java.util.Objects;

import me.melrovel.game.MelrovelGame;
import me.melrovel.game.MelrovelPlayer;
import me.melrovel.src.MelrovelPlugin;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * Runs every tick while active. Each online hunter gets an action-bar bar pointing toward the
 * speedrunner, or a world notice if they are in different worlds.
 */
public class MelrovelCompassRunnable extends BukkitRunnable {

    private static final int TOTAL_POSITIONS = 25;
    private static final double FIELD_OF_VIEW = 45;
    private static final double NEARBY_DISTANCE = 25;
    private static final double FIGHTING_DISTANCE = 8;
    private static final int YELLOW_PROXIMITY = 8;
    private static final int GOLD_PROXIMITY = 4;
    private static final int RED_PROXIMITY = 2;

    private final MelrovelPlugin main;
    private final MelrovelGame game;
    private boolean running;

    public MelrovelCompassRunnable(MelrovelPlugin main, MelrovelGame game) {
        this.main = main;
        this.game = game;
    }

    /**
     * The flag blocks a second schedule. A BukkitRunnable can be scheduled only once, so this
     * instance cannot be started again after stop().
     */
    public void start() {
        if (running) return;
        running = true;
        runTaskTimer(main, 0, 1);
    }

    public void stop() {
        if (!running) return;
        running = false;
        cancel();
    }

    @Override
    public void run() {
        List<MelrovelPlayer> hunters= game.getOnlineHunters();
        MelrovelPlayer speedRunner = game.getSpeedRunner();

        for (MelrovelPlayer hunter : hunters) {
            String text = getActionText(hunter.getPlayer(), speedRunner.getPlayer());
            if (text != null) hunter.getPlayer().spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacy(text));
        }
    }

    private String getActionText(Player hunter, Player speedRunner) {
        Location target = speedRunner.getLocation();
        Location location = hunter.getLocation();
        // If the player is not in the same world
        if (!Objects.requireNonNull(target.getWorld()).getName().equals(Objects.requireNonNull(location.getWorld()).getName())) {
            String worldType;
            switch (target.getWorld().getEnvironment()) {
                case NETHER -> worldType = "Nether";
                case THE_END -> worldType = "End";
                default -> worldType = "Overworld";
            }
            return ChatColor.RED + "The target is in The " + worldType;
        }
        // If the player is close enough to the speedrunner that he wont miss him
        if (target.distance(location) < FIGHTING_DISTANCE) return null;
        // If the player is nearby the speedrunner
        else if (target.distance(location) < NEARBY_DISTANCE) return ChatColor.RED + "The target is nearby";
        // If the player is not close enough that he cannot miss the speedrunner
        // Get the direction vector that the player is facing
        Vector direction = location.getDirection().setY(0).normalize();
        // Get the direction vector that the player should face in order to face the speedrunner
        Vector toTarget = target.toVector().subtract(location.toVector()).setY(0).normalize();
        // Take the difference between the vector that the player should face, and the vector that he is facing, this will yield you the angle between them
        double angleRadians = direction.angle(toTarget);
        double angleDegrees = Math.toDegrees(angleRadians);
        // Determine if he needs to turn left or right
        Vector crossProduct = direction.clone().crossProduct(toTarget);
        double directionSign = crossProduct.getY();
        double signedAngle = directionSign>=0 ? -angleDegrees : angleDegrees;
        // Clamped to ±45 so a target outside the view pins to an edge of the bar.
        double clampedAngle = Math.max(-FIELD_OF_VIEW, Math.min(FIELD_OF_VIEW, signedAngle));
        // Get the index of the center position
        double relativePosition = (clampedAngle + FIELD_OF_VIEW ) / (2 * FIELD_OF_VIEW );
        int position = (int) Math.round(relativePosition * (TOTAL_POSITIONS - 1));
        // Get string part to show
        StringBuilder output = new StringBuilder();
        output.append(ChatColor.GOLD).append("[ ");
        for (int i = 0; i < TOTAL_POSITIONS; i++) {
            // The marker is drawn only when the unclamped angle is within ±45; otherwise the bar
            // is all ticks, coloured around the edge slot.
            if (i == position && Math.abs(signedAngle) <= FIELD_OF_VIEW) {
                // The marker glyph changes when the target is more than 25 blocks below or above
                // the hunter.
                if (target.getBlockY() + 25 < location.getBlockY()) output.append(ChatColor.DARK_RED).append("\uD83E\uDC47");
                else if (target.getBlockY() - 25 > location.getBlockY()) output.append(ChatColor.DARK_RED).append("\uD83E\uDC45");
                else output.append(ChatColor.DARK_RED).append("-");
            } else
            if (isWithinProximity(i, position, RED_PROXIMITY)) output.append(ChatColor.RED).append("|");
            else if (isWithinProximity(i, position, GOLD_PROXIMITY)) output.append(ChatColor.GOLD).append("|");
            else if (isWithinProximity(i, position, YELLOW_PROXIMITY)) output.append(ChatColor.YELLOW).append("|");
            else output.append(ChatColor.GREEN).append("|");
        }
        output.append(ChatColor.GOLD).append(" ]");
        return output.toString();
    }

    private boolean isWithinProximity(int index, int position, int proximity) {
        return Math.abs(index - position) <= proximity;
    }

    public boolean isRunning() {
        return running;
    }
}
