/*
 * Announces through Bukkit that a MelrovelGame has ended, and wraps only the game itself. The
 * speedrunner and hunter getters read through to the game on every call. They therefore give the
 * game's state when called, not a snapshot from when the event was built.
 */
package me.melrovel.events;

import java.util.List;

import me.melrovel.game.MelrovelGame;
import me.melrovel.game.MelrovelPlayer;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

public class MelrovelGameEndEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final MelrovelGame game;

    public MelrovelGameEndEvent(MelrovelGame game) {
        this.game = game;
    }

    public MelrovelGame getGame() {
        return game;
    }
    public MelrovelPlayer getSpeedRunner() {
        return game.getSpeedRunner();
    }
    public List<MelrovelPlayer> getHunters() {
        return game.getHunters();
    }
    public List<MelrovelPlayer> getOnlineHunters() {
        // Online filtering is done by MelrovelGame, and this just passes its list through.
        return game.getOnlineHunters();
    }
    
    //Default Functions
    @Override @NotNull
    public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
