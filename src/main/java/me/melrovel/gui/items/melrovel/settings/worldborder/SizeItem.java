/*
 * A paginated menu item bound to one world border diameter. A click writes that diameter into the
 * configuration of the pre-game the clicker leads, sends them back to a fresh settings menu, and
 * reports the old and new values in a chat message whose hover text comes from createSettingText.
 * Material and lore are read from the config once, at construction, and returned by the getters
 * along with the size.
 */
package me.melrovel.gui.items.melrovel.settings.worldborder;

import java.awt.Point;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import me.melrovel.game.PreMelrovelGame;
import me.melrovel.gui.GUIItemStack;
import me.melrovel.gui.GUIItemStackPaginated;
import me.melrovel.gui.GUIPaginatedInventory;
import me.melrovel.gui.inventories.SettingsMelrovelGUI;
import me.melrovel.singletons.GUICollection;
import me.melrovel.singletons.SoundPlayer;
import me.melrovel.src.MelrovelPlugin;
import me.melrovel.src.TextMaker;

import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class SizeItem extends GUIItemStackPaginated {

    /**
     * The diameter written on click; -1 is shown as "Infinite" in the message.
     */
    private final int size;
    private final Material type;
    private final List<String> lore;

    public SizeItem(GUIPaginatedInventory inventory, int pageItemIsOn, int size, Point slot, GUIItemStack.Config config) {
        super(inventory, pageItemIsOn, slot, config);
        type = config.getMaterial();
        lore = config.getLore();
        this.size = size;
    }

    @Override
    public void clicked(Player player) {
        PreMelrovelGame game = MelrovelPlugin.PLUGIN.preGames.getPreGamePlayerIsLeading(player);
        // Only a player leading a pre-game may change its settings; anyone else just has the menu
        // closed and nothing is changed.
        if (game == null) {
            player.closeInventory();
            return;
        }

        // Set data
        int previous = game.getConfiguration().getWorldBorderDiameter();
        // The previous diameter was captured just above so the message can show both values.
        game.getConfiguration().setWorldBorderDiameter(size);
        SoundPlayer.getInstance().playGUIClick(player);
        SoundPlayer.getInstance().playSettingsUpdates(player);

        // Return the player to the settings GUI
        SettingsMelrovelGUI gui = new SettingsMelrovelGUI(player);
        GUICollection.getInstance().addGUIInventory(gui);
        player.openInventory(gui.toBukkit());

        // Send message
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        // US formatting adds comma grouping, so 2500 becomes "2,500"; -1 on either side becomes
        // "Infinite".
        String from = previous == -1 ? "Infinite" : format.format(previous);
        String to = size == -1 ? "Infinite" : format.format(size);
        TextComponent message = new TextMaker.Builder(ChatColor.GOLD, "The settings to your Melrovel have been ")
                .addHoverableText(ChatColor.AQUA, "updated", createSettingText(from, to)).addText(ChatColor.GOLD, ".")
                .toText().getComponent();
        player.spigot().sendMessage(message);
    }

    /**
     * Hover lines: an underlined heading, then the old value in red and struck through, an arrow,
     * and the new value in green.
     */
    private Object[] createSettingText(String from, String to) {
        return new Object[]{
            ChatColor.UNDERLINE + "WorldBorder Diameter",
            ChatColor.RED + "" + ChatColor.STRIKETHROUGH + from + ChatColor.RESET + " -> " + ChatColor.GREEN + to
        };
    }

    public Material getType() {
        return type;
    }

    public List<String> getLore() {
        return lore;
    }

    public int getSize() {
        return size;
    }

}
