// Stand-in for the Minecraft server API: a class that holds event handlers.
package org.bukkit.event;

public interface Listener {
}
