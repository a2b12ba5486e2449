/*
 * Carries a click on a plugin GUI item as a Bukkit event. The event holds the GUIInventory, the
 * clicked GUIItemStack and the clicking player, all fixed at construction. The static handler list
 * is shared by every instance, and Bukkit uses it to reach this event type's listeners.
 */
package me.melrovel.events;

import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.GUIItemStack;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

public class MelrovelGUIItemClickedEvent extends Event {

    //Handler List
    private static final HandlerList handlers = new HandlerList();

    //Private Members
    private final GUIInventory gui;
    private final GUIItemStack item;
    private final Player player;

    /**
     * The three references are stored as given, with no null checks.
     */
    public MelrovelGUIItemClickedEvent(GUIInventory gui, GUIItemStack item, Player player) {
        this.gui = gui;
        this.item = item;
        this.player = player;
    }

    //Getter Functions
    public GUIInventory getGUI() { return gui; }
    public GUIItemStack getGUIItem() { return item; }
    public Player getWhoClicked() { return player; }

    @Override @NotNull
    public HandlerList getHandlers() { return handlers; }
    /**
     * Bukkit looks up this static method when listeners register, so it must return the same list
     * as getHandlers.
     */
    public static HandlerList getHandlerList() { return handlers; }
}
