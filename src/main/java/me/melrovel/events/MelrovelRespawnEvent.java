/*
 * Bukkit event for a player respawning within a MelrovelGame. It holds the game, the
 * MelrovelPlayer and a flag telling listeners whether the inventory should be cleared. All three
 * are final and set once in the constructor.
 */
package me.melrovel.events;

import me.melrovel.game.MelrovelGame;
import me.melrovel.game.MelrovelPlayer;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

public class MelrovelRespawnEvent extends Event {
    //Handler list
    private static final HandlerList handlers = new HandlerList();

    //Private Members
    private final MelrovelGame game;
    private final MelrovelPlayer player;
    private final boolean clearInventory;

    public MelrovelRespawnEvent(MelrovelGame game, MelrovelPlayer player, boolean clearInventory) {
        this.game = game;
        this.player = player;
        this.clearInventory = clearInventory;
    }

    //Getter Functions
    public MelrovelGame getGame() { return game; }
    public MelrovelPlayer getPlayer() { return player; }
    /**
     * This only reports the flag passed to the constructor; the event clears nothing by itself.
     */
    public boolean needsToClearInventory() { return clearInventory; }

    //Default Functions.
    @Override @NotNull
    public HandlerList getHandlers() { return handlers; }
    /**
     * This is shared by all instances, and Bukkit calls it statically when listeners register.
     */
    public static HandlerList getHandlerList() { return handlers; }


}
