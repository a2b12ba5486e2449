// Stand-in for the Minecraft server API: an event type's handlers. This host finds handlers through the listeners
// that PluginManager holds, so the list holds nothing itself.
package org.bukkit.event;

public class HandlerList {
}
