// Stand-in for the Minecraft server API: a player. What the player receives (chat, titles, action bar, sounds,
// inventories opened and closed, teleports) is recorded as "kind: text" lines and shown with the player's name.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.hover.content.Content;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player extends HumanEntity implements CommandSender, OfflinePlayer {
    private final String name;
    private final UUID uniqueId;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> received = new ArrayList<>();
    private final Spigot spigot = new Spigot();
    private final boolean op;
    private boolean online;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private int foodLevel = 20;
    private float saturation = 5;
    private float exhaustion;
    private int level;
    private float exp;
    private InventoryView openView;
    private String actionBar;

    public Player(String name, boolean op, Location location) {
        super(location);
        this.name = name;
        this.op = op;
        // The id always comes from the name, as on an offline-mode server; an online-mode server
        // uses the account's own id.
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Takes over what the server keeps of a player between sessions: place (unless its world is gone), mode, health,
     * food, items, experience.
     */
    public void restore(Player previous) {
        if (Bukkit.getWorld(previous.getWorld().getName()) == previous.getWorld()) super.teleport(previous.getLocation());
        gameMode = previous.gameMode;
        health = previous.health;
        foodLevel = previous.foodLevel;
        saturation = previous.saturation;
        level = previous.level;
        exp = previous.exp;
        inventory.setContents(previous.inventory.getContents());
    }

    /** Records what the player receives, and shows it with the player's name. */
    private void receive(String kind, String text) {
        String line = kind + ": " + ChatColor.stripColor(text);
        received.add(line);
        Bukkit.show(name + " " + line);
    }

    /** What the player received, oldest first. */
    public List<String> getReceived() {
        return received;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public void sendMessage(String message) {
        receive("chat", message);
    }

    /**
     * The three timings are ignored here, while Bukkit uses them as the ticks the title fades in,
     * stays and fades out.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        receive("title", title + (subtitle == null || subtitle.isEmpty() ? "" : " | " + subtitle));
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        receive("sound", sound.name());
    }

    /**
     * Always gives true and fires no event, whereas Bukkit first calls PlayerTeleportEvent and
     * gives false when it is cancelled.
     */
    @Override
    public boolean teleport(Location location) {
        super.teleport(location);
        receive("teleport", location.toString());
        return true;
    }

    public Spigot spigot() {
        return spigot;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView openInventory(Inventory inventory) {
        openView = new InventoryView(this, inventory);
        receive("inventory opened", inventory.getTitle());
        return openView;
    }

    /** The open inventory view, or null when none is open. */
    public InventoryView getOpenInventory() {
        // Bukkit never gives null here: with nothing else open, its view shows the player's own
        // inventory.
        return openView;
    }

    public void closeInventory() {
        if (openView == null) return;
        receive("inventory closed", openView.getTitle());
        openView = null;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public void setExhaustion(float exhaustion) {
        this.exhaustion = exhaustion;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getExp() {
        return exp;
    }

    public void setExp(float exp) {
        this.exp = exp;
    }

    /** Sends chat components: plain text, with the click commands and hover texts in brackets after it. */
    public class Spigot {
        public void sendMessage(BaseComponent... components) {
            sendMessage(ChatMessageType.CHAT, components);
        }

        public void sendMessage(ChatMessageType type, BaseComponent... components) {
            StringBuilder text = new StringBuilder();
            for (BaseComponent component : components) describe(component, text);
            // An action bar equal to the last one is not recorded again, though the real server
            // sends each one.
            if (type != ChatMessageType.ACTION_BAR) receive("chat", text.toString());
            else if (!text.toString().equals(actionBar)) receive("action bar", actionBar = text.toString());
        }

        private void describe(BaseComponent component, StringBuilder text) {
            BaseComponent self = component.duplicate();
            self.setExtra(new ArrayList<>());
            text.append(self.toPlainText());
            if (component.getExtra() != null) component.getExtra().forEach(extra -> describe(extra, text));
            if (component.getClickEvent() != null) text.append(" [click ").append(component.getClickEvent().getValue()).append("]");
            if (component.getHoverEvent() != null) {
                for (Content content : component.getHoverEvent().getContents()) {
                    text.append(" [hover ").append(String.valueOf(((Text) content).getValue()).replace("\n", " / ")).append("]");
                }
            }
        }
    }
}
