/*
 * Builds and shows a paginated chest menu of world-border diameters for the pre-game the viewer
 * leads. updatePage looks up that pre-game and builds the full list of SizeItem buttons once,
 * using its configured diameter. It then fills the current page with a return button plus the
 * slice of buttons that belong to that page. Each button's block and lore come from a SizeWarning
 * band chosen by diameter, and the configured diameter is drawn as an emerald block. The last
 * button stands for no border and carries a diameter of -1.
 */
package me.melrovel.gui.inventories;

import java.awt.Point;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import me.melrovel.game.PreMelrovelGame;
import me.melrovel.gui.GUIItemStack;
import me.melrovel.gui.GUIPaginatedInventory;
import me.melrovel.gui.items.melrovel.settings.worldborder.SettingsWorldBorderReturnItem;
import me.melrovel.gui.items.melrovel.settings.worldborder.SizeItem;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class SettingsWorldBorderMelrovelGUI extends GUIPaginatedInventory
{
    
    
    /**
     * Pairs each diameter band with the block shown for it and the lore lines appended under its
     * button; SMALL passes no lines, so its list is empty.
     */
    private enum SizeWarning
    {
        VERY_SMALL(Material.BLUE_CONCRETE, 
        ChatColor.RED + "This size might be too small",
        ChatColor.RED + "to generate a stronghold."),
        
        SMALL(Material.GREEN_CONCRETE),
        
        MEDIUM(Material.YELLOW_CONCRETE, 
        ChatColor.GREEN.toString() + ChatColor.BOLD + "Recommended Size"),
        
        LARGE(Material.ORANGE_CONCRETE, 
            ChatColor.RED + "This size might be too big",
            ChatColor.RED + "for the hunters."),
        
        VERY_LARGE(Material.RED_CONCRETE, 
            ChatColor.RED + "This size is generally too big",
            ChatColor.RED + "and can cause demotivation when a",
            ChatColor.RED + "hunter dies while chasing the",
            ChatColor.RED + "speedrunner."),
        
        INFINITE(Material.BLACK_CONCRETE, 
            ChatColor.RED + "This can be hectic for hunters.");
        
        
        private final Material type;
        private final List<String> warnings;
        
        private SizeWarning(Material type, String... warnings)
        {
            this.type = type;
            // Stream.toList yields an unmodifiable list, so callers cannot alter the lore shared
            // by every button of a band.
            this.warnings = Arrays.stream(warnings).toList();
        }
        
        public Material getType()
        {
            return type;
        }
        
        public List<String> getWarnings()
        {
            return warnings;
        }
    }
    
    
    /**
     * Holds every size button across all pages; it is built lazily by setWorldborderItems and kept
     * for the life of this GUI.
     */
    private SizeItem[] worldBorderItems;
    
    
    public SettingsWorldBorderMelrovelGUI(Player owner)
    {
        this(owner, true);
    }
    
    /**
     * The flag is forwarded unchanged to the superclass, together with the menu title and 0.
     */
    public SettingsWorldBorderMelrovelGUI(Player owner, boolean runUpdatePage)
    {
        super(owner, "Melrovel Settings Worldborder", 0, runUpdatePage);
    }
    
    @Override
    protected void updatePage()
    {
        // Only a pre-game the viewer leads is used; if they lead none, the menu is closed instead
        // of drawn.
        PreMelrovelGame game = MelrovelPlugin.PLUGIN.preGames.getPreGamePlayerIsLeading(owner);
        if (game == null) {
            owner.closeInventory();
            return;
        }
        
        // After the first call this returns at once, so the highlighted button reflects the
        // diameter read when the list was first built.
        this.setWorldborderItems(game.getConfiguration().getWorldBorderDiameter());
        items.clear();
        // Ceiling division: a count that is an exact multiple of MAX_INV_SIZE would otherwise get
        // a trailing empty page, which the decrement removes.
        pages = worldBorderItems.length / MAX_INV_SIZE + 1;
        if (worldBorderItems.length % MAX_INV_SIZE == 0) {
            pages--;
        }
        
        // The return button goes in first on every page, before initialize runs and before this
        // page's slice is appended.
        items.add(new SettingsWorldBorderReturnItem(this));
        
        this.initialize();
        
        // Clamps the slice end so the last page takes only the remaining buttons; subList runs
        // from page * MAX_INV_SIZE inclusive to SIZE exclusive.
        final int SIZE = Math.min(worldBorderItems.length, (page * MAX_INV_SIZE) + MAX_INV_SIZE);
        items.addAll(Arrays.asList(worldBorderItems).subList(page * MAX_INV_SIZE, SIZE));
        
        owner.openInventory(this.toBukkit());
    }
    
    
    private void setWorldborderItems(int currentBorderSize)
    {
        // Once built, the array is reused on every page change, so the loop below runs at most
        // once per GUI instance.
        if (worldBorderItems != null && worldBorderItems.length > 0) {
            return;
        }
        
        // With i running from 0 to ITEMS + 1 inclusive, 242 buttons are made: diameters 1,000 to
        // 25,000 in steps of 100, then one more at 25,100 that exceeds MAX_SIZE and becomes the
        // no-border button.
        final int ITEMS = 240;
        final int MAX_SIZE = 25000;
        final int MIN_SIZE = 1000;
        final int INCREMENT = 100;
        final NumberFormat FORMATTER = NumberFormat.getNumberInstance(Locale.US);
        
        List<String> LORE = new ArrayList<>();
        LORE.add(ChatColor.GOLD + "Set the worldborder of the Melrovel");
        LORE.add("");
        
        List<SizeItem> output = new ArrayList<>();
        
        for (int i = 0; i <= ITEMS + 1; i++) {
            
            final int SIZE = MIN_SIZE + (i * INCREMENT);
            
            SizeWarning warning;
            // Bands by diameter: 4,900 is VERY_SMALL, 5,000 is SMALL, 12,500 is LARGE, and 25,000
            // is still VERY_LARGE because of the <=.
            if (SIZE < 5000) {
                warning = SizeWarning.VERY_SMALL;
            } else if (SIZE < 7500) {
                warning = SizeWarning.SMALL;
            } else if (SIZE < 12500) {
                warning = SizeWarning.MEDIUM;
            } else if (SIZE < 20000) {
                warning = SizeWarning.LARGE;
            } else if (SIZE <= MAX_SIZE) {
                warning = SizeWarning.VERY_LARGE;
            } else {
                warning = SizeWarning.INFINITE;
            }
            
            // -1 marks no border, so a configured diameter of -1 highlights the No Borders button.
            final int endingSize = SIZE > MAX_SIZE ? -1 : SIZE;
            GUIItemStack.Config config = new GUIItemStack.Config(endingSize == currentBorderSize ?
                    Material.EMERALD_BLOCK :
                    warning.getType());
            
            if (SIZE <= MAX_SIZE) {
                String FORMATTED_SIZE = FORMATTER.format(SIZE);
                config
                        .setName(ChatColor.AQUA + FORMATTED_SIZE + ChatColor.WHITE + " x " + ChatColor.AQUA + FORMATTED_SIZE + ChatColor.WHITE + " Border");
                
                // The radius is half the diameter by integer division; for example, 7,500 shows
                // 3,750.
                LORE.set(1, ChatColor.GOLD + "to " + ChatColor.AQUA + FORMATTER.format(SIZE / 2) + ChatColor.GOLD + " blocks in radius.");
                
            } else {
                config.setName(ChatColor.RED + "No Borders");
                LORE.set(1, ChatColor.GOLD + "to " + ChatColor.UNDERLINE + "infinite" + ChatColor.GOLD + ".");
            }
            
            config.addLore(LORE.toArray(String[]::new))
                    .addLore(warning.getWarnings().toArray(String[]::new));
            
            if (endingSize == currentBorderSize) {
                config.addLore(ChatColor.DARK_GREEN.toString() + ChatColor.ITALIC + "Currently Selected");
            }
            
            // 9 columns and 4 rows per page
            int x = i % MAX_INV_X;
            // The row wraps with MAX_INV_Y so each page restarts at row 0, and i / MAX_INV_SIZE
            // gives the page the button belongs to.
            int y = (i / MAX_INV_X) % MAX_INV_Y;
            output.add(new SizeItem(this, i / MAX_INV_SIZE, endingSize, new Point(x, y), config));
        }
        
        worldBorderItems = output.toArray(SizeItem[]::new);
    }
    
}
