// Stand-in for the Minecraft server API: an attribute an item can modify.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_ATTACK_DAMAGE
}
