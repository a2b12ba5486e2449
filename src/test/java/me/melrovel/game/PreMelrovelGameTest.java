/*
 * Checks the invitation flow of a PreMelrovelGame built from plain players without a server. An
 * invitation keeps its role until answered. A pending speedrunner already counts for
 * hasInvitedOrJoinedSpeedRunner but not for hasSpeedRunner. Accepting moves the player into that
 * role, and denying or leaving removes them.
 */
package me.melrovel.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class PreMelrovelGameTest {
    private static Player player(String name) {
        return new Player(name, false, new Location(null, 0, 64, 0));
    }

    @Test
    void invitationsHoldTheirRoleUntilAnsweredAndAPendingSpeedrunnerCounts() {
        PreMelrovelGame game = new PreMelrovelGame(player("Leader"));
        game.addHunter(game.getLeader());
        Player runner = player("Runner");
        Player hunter = player("Hunter");

        game.invitePlayer(runner, MelrovelPlayerType.SPEEDRUNNER);
        game.invitePlayer(hunter, MelrovelPlayerType.HUNTER);
        assertTrue(game.hasInvitedOrJoinedSpeedRunner());
        assertFalse(game.hasSpeedRunner());
        assertFalse(game.containsPlayer(runner));

        // A new Player named Runner accepts, not the invited object, so the checks on runner pass
        // only if the game treats both as one player.
        game.acceptInvitation(player("Runner"));
        assertTrue(game.isPlayerSpeedRunner(runner));
        assertFalse(game.isInvitedPlayer(runner));
        assertEquals(List.of(hunter), game.getInvitedPlayers());

        game.denyInvitationOrLeave(hunter);
        assertTrue(game.getInvitedPlayers().isEmpty());
        // The hunter declined without ever joining, so only the leader is a hunter.
        assertEquals(1, game.getHunters().size());

        // The same call also removes a player who has joined.
        game.denyInvitationOrLeave(runner);
        assertFalse(game.hasInvitedOrJoinedSpeedRunner());
        assertTrue(game.containsPlayer(game.getLeader()));
    }
}
