/*
 * Wraps one Bukkit ItemStack shown in a menu at a grid slot, with a click handler each subclass
 * supplies. Constructors funnel from a Config or a lore array into the List form, which builds a
 * single-item stack and writes name, lore, hidden flags and an attribute modifier into its meta.
 * Each setter reads the meta, changes it and writes it back, returning this so calls chain;
 * toBukkit hands out the same ItemStack those setters modify.
 */
package me.melrovel.gui;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.OfflinePlayer;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlotGroup;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public abstract class GUIItemStack {
    protected final GUIInventory inventory;
    protected Point slot;
    protected String name;
    protected ItemStack item;

    public GUIItemStack(GUIInventory inventory, Point slot, Config config) {
        this(inventory, slot, config.material, config.getName(), config.lore);
    }

    public GUIItemStack(GUIInventory inventory, Point slot, Material material, String name, String[] lore) {
        this(inventory, slot, material, name, Arrays.stream(lore).toList());
    }

    public GUIItemStack(GUIInventory inventory, Point slot, Material material, String name, List<String> lore) {
        this.item = new ItemStack(material, 1);
        this.inventory = inventory;
        this.slot = slot;
        this.name = name;

        // getItemMeta returns a copy, so the changes below only take effect once setItemMeta
        // writes it back; requireNonNull turns a material with no meta into an immediate
        // NullPointerException.
        ItemMeta meta = Objects.requireNonNull(item.getItemMeta());

        meta.setDisplayName(name);
        meta.setLore(lore);

        // Adds every ItemFlag value, hiding all tooltip sections those flags control, such as
        // attributes and enchantments.
        meta.addItemFlags(ItemFlag.values());

        // MULTIPLY_SCALAR_1 with amount 0 multiplies attack damage by 1 + 0 = 1, leaving it
        // unchanged. The key is built from a random UUID, so each item's modifier key differs.
        meta.addAttributeModifier(Attribute.GENERIC_ATTACK_DAMAGE,
                new AttributeModifier(Objects.requireNonNull(NamespacedKey.fromString(UUID.randomUUID().toString())),
                        0, AttributeModifier.Operation.MULTIPLY_SCALAR_1, EquipmentSlotGroup.MAINHAND));

        item.setItemMeta(meta);
    }

    public GUIItemStack setHeadType(OfflinePlayer player) {
        ItemMeta meta = Objects.requireNonNull(item.getItemMeta());

        // Only a skull-type meta, as PLAYER_HEAD has, can take an owner; for any other material
        // the item is returned unchanged.
        if (meta instanceof SkullMeta skull) {
            skull.setOwningPlayer(player);
            item.setItemMeta(skull);
            return this;
        }

        return this;
    }

    public GUIItemStack setNameAndLore(String name, String... lore) {
        ItemMeta meta = Objects.requireNonNull(item.getItemMeta());

        meta.setDisplayName(name);
        // Calling with no lore arguments gives an empty list and clears the tooltip lines.
        meta.setLore(Arrays.asList(lore));

        item.setItemMeta(meta);

        this.name = name;
        return this;
    }

    public GUIItemStack setName(String name) {
        ItemMeta meta = item.getItemMeta();

        Objects.requireNonNull(meta).setDisplayName(name);

        item.setItemMeta(meta);

        // The name field mirrors the display name so getName need not read the meta; setLore has
        // no such field to keep in step.
        this.name = name;
        return this;
    }

    public GUIItemStack setLore(String... lore) {
        ItemMeta meta = item.getItemMeta();

        Objects.requireNonNull(meta).setLore(Arrays.stream(lore).toList());

        item.setItemMeta(meta);

        return this;
    }

    public abstract void clicked(Player player);

    public GUIInventory getGUIInventory() {
        return inventory;
    }

    public int getSlotX() {
        return slot.x;
    }

    public int getSlotY() {
        return slot.y;
    }

    public Point getSlot() {
        return slot;
    }

    public String getName() {
        return name;
    }

    public ItemStack toBukkit() {
        // Returns the live instance, not a copy, so GUIInventory.toBukkit places this same object
        // into the inventory.
        return item;
    }

    /**
     * Mutable builder of material, name and lore; each setter returns this so templates can be
     * chained as in GUIItemConfigs.
     */
    public static class Config {
        private Material material;
        private String name;
        private List<String> lore;

        public Config(Material material) {
            this.material = material;
            this.lore = new ArrayList<>();
        }

        public Config(Material material, String name) {
            // Delegates with an empty array, giving a name and no lore lines.
            this(material, name, new String[0]);
        }

        public Config(Material material, String name, String... lore) {
            this.material = material;
            this.name = name;
            this.lore = Arrays.stream(lore).toList();
        }

        public Config setName(String name) {
            this.name = name;
            return this;
        }

        public Config setMaterial(Material material) {
            this.material = material;
            return this;
        }

        public Config setLore(String... lore) {
            this.lore = Arrays.stream(lore).toList();
            return this;
        }

        public Config addLore(String lore) {
            this.lore.add(lore);
            return this;
        }

        public Config addLore(String... lore) {
            this.lore.addAll(Arrays.stream(lore).toList());
            return this;
        }

        public Material getMaterial() {
            return material;
        }

        public String getName() {
            return name;
        }

        public List<String> getLore() {
            return lore;
        }
    }
}
