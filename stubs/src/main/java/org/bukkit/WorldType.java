// Stand-in for the Minecraft server API: the kind of terrain a new world gets.
package org.bukkit;

public enum WorldType {
    NORMAL, FLAT
}
