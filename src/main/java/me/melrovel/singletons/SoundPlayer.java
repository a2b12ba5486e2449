/*
 * Holds one shared instance that ties each kind of interface event to a fixed sound; every call
 * ends in play, which sends the sound to that one player at volume 1 and pitch 1.
 */
package me.melrovel.singletons;

import java.util.List;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Plays the plugin's interface sounds to a player, at the player's own location.
 */
public class SoundPlayer {
    private static final SoundPlayer SINGLETON = new SoundPlayer();
    public static SoundPlayer getInstance() { return SINGLETON; }

    public void playGUIClick(Player player) {
        play(player, Sound.UI_BUTTON_CLICK);
    }

    public void playNotification(Player player) {
        play(player, Sound.BLOCK_NOTE_BLOCK_PLING);
    }

    /**
     * Plays the single-player notification for each list entry in turn; an empty list plays
     * nothing.
     */
    public void playNotification(List<Player> players) {
        players.forEach(this::playNotification);
    }

    public void playSettingsUpdates(Player player) {
        play(player, Sound.ENTITY_PLAYER_LEVELUP);
    }

    public void playSettingsUpdates(List<Player> players) {
        players.forEach(this::playSettingsUpdates);
    }

    private void play(Player player, Sound sound) {
        player.playSound(player.getLocation(), sound, 1f, 1f);
    }
}
