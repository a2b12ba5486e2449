/*
 * Announces through Bukkit that a MelrovelGame is over, along with the winning role. That role is
 * a MelrovelPlayerType stored at construction. The player getters read through to the game each
 * time, so only the winner is fixed.
 */
package me.melrovel.events;

import java.util.List;

import me.melrovel.game.MelrovelGame;
import me.melrovel.game.MelrovelPlayer;
import me.melrovel.game.MelrovelPlayerType;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

public class MelrovelGameOverEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final MelrovelGame game;
    private final MelrovelPlayerType roleWinner;

    public MelrovelGameOverEvent(MelrovelGame game, MelrovelPlayerType roleWinner) {
        this.game = game;
        this.roleWinner = roleWinner;
    }

    public MelrovelGame getGame() {
        return game;
    }
    /**
     * This gives a role, not a player, so a listener must use getSpeedRunner or getHunters to find
     * who won.
     */
    public MelrovelPlayerType getWinner() {
        return roleWinner;
    }
    public MelrovelPlayer getSpeedRunner() {
        return game.getSpeedRunner();
    }
    public List<MelrovelPlayer> getHunters() {
        return game.getHunters();
    }
    public List<MelrovelPlayer> getOnlineHunters() {
        return game.getOnlineHunters();
    }

    //Default Functions
    @Override @NotNull
    public HandlerList getHandlers() { return handlers; }
    /**
     * This must stay static and return the same list as getHandlers so that Bukkit can register
     * listeners.
     */
    public static HandlerList getHandlerList() { return handlers; }
}
