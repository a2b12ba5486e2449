/*
 * Drives the pre-game flow through the menus as a player would: creating a pre-game in a role,
 * inviting from a paged list of free players, accepting, declining, leaving and disbanding. Each
 * step uses the ServerTest helpers, which type "mh" and click items by display name. The results
 * are read from the plug-in's pre-game registry and from each player's received log. Refusals are
 * checked both by their chat line and by the menu left open afterwards.
 */
package me.melrovel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.melrovel.game.MelrovelPlayerType;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import server.Server;

class PreGameTest extends ServerTest {
    /**
     * Used twice: once when the leader is the speedrunner himself, and once when a speedrunner has
     * only been invited.
     */
    private static final String SECOND_RUNNER = "chat: Your Melrovel already has a speedrunner and can only have 1.";
    /**
     * Sent to a player who holds an invitation and tries to create a pre-game of their own.
     */
    private static final String INVITED = "chat: You received an invitation to a different Melrovel and cannot create one until you decide what to do with it.";

    @Test
    void createMakesAPreGameLedByThePlayerInTheChosenRole() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        create(steve, "Speedrunner");
        create(alex, "Hunter");

        // A speedrunner leader starts with no hunters, while a hunter leader is the only hunter
        // and has no speedrunner.
        assertTrue(led(steve).isPlayerSpeedRunner(steve));
        assertTrue(led(steve).getHunters().isEmpty());
        assertFalse(led(alex).hasSpeedRunner());
        assertEquals(List.of(alex), led(alex).getHunters());
        assertReceived(steve, "chat: You created a new Melrovel and are set as the SPEEDRUNNER.");
        assertReceived(alex, "chat: You created a new Melrovel and are set as the HUNTER.");
        // A leader's main menu gains the Start entry.
        assertTrue(menu(steve).contains("Start Melrovel"));
    }

    @Test
    void createIsRefusedWhileHoldingAnInvitationAtBothItems() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        Player bob = join("Bob");
        create(steve, "Speedrunner");
        // Menus opened before the invitation came
        type(alex, "mh");
        open(bob, "Create Melrovel");
        invite(steve, alex, "Hunter");
        invite(steve, bob, "Hunter");

        // Both clicks use menus drawn before the invitations arrived, so the create entry and the
        // role pick must each check for an invitation at click time. Both then redraw the main
        // menu with the invitation choices.
        click(alex, "Create Melrovel");
        click(bob, "Hunter");

        for (Player player : new Player[]{alex, bob}) {
            assertReceived(player, INVITED);
            assertEquals(List.of("Accept Invitation", "Decline Invitation"), menu(player));
        }
        // Only Steve's pre-game exists; neither refused create added one.
        assertEquals(1, MelrovelPlugin.PLUGIN.preGames.size());
    }

    @Test
    void inviteListsFreePlayersAndSendsTheInvitationInTheChosenRole() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        Player bob = join("Bob");
        Player carl = join("Carl");
        // Dave and Eve are in a game, Bob leads a pre-game, Carl is invited and Steve is the
        // viewer, so Alex is the only free player listed.
        startGame(join("Dave"), join("Eve"));
        create(bob, "Hunter");
        invite(bob, carl, "Hunter");
        create(steve, "Speedrunner");

        open(steve, "Invite to Melrovel");
        assertEquals(List.of("Alex", "Return", "Refresh Page"), menu(steve));
        // The list is drawn once, so Fay appears only after Refresh Page redraws it.
        join("Fay");
        click(steve, "Refresh Page");
        assertEquals(List.of("Alex", "Fay", "Return", "Refresh Page"), menu(steve));
        click(steve, "Alex");
        // The role menu places the target's head between the two role choices.
        assertEquals(List.of("Speedrunner", "Alex", "Hunter", "Return"), menu(steve));
        click(steve, "Hunter");

        // The invitation is stored against Alex together with the chosen role.
        assertEquals(MelrovelPlayerType.HUNTER, led(steve).getInviteType(alex));
        assertReceived(steve, "chat: You sent an invite to Alex to join your Melrovel.");
        assertReceived(alex, "chat: You received an invitation from Steve to join their Melrovel as a HUNTER.");
        // The bracketed parts are how the received log records the click and hover actions
        // attached to each command in the chat text.
        assertReceived(alex, "chat: Use: /melrovel [click /melrovel] [hover The main Melrovel command / Click the text to run the command]"
                + " or /mh [click /mh] [hover The shorthand for the Melrovel command / Click the text to run the command]"
                + " to accept or reject the invitation.");
    }

    @Test
    void inviteRefusesOfflineBusyAndInvitedTargetsAndASecondSpeedrunner() {
        Player steve = join("Steve");
        Player bob = join("Bob");
        Player carl = join("Carl");
        Player dave = join("Dave");
        Player eve = join("Eve");
        join("Alex");
        join("Fay");
        create(steve, "Speedrunner");
        open(steve, "Invite to Melrovel");
        click(steve, "Alex");

        // Steve is already the speedrunner, so the pick is refused and the role menu stays open
        // for another choice.
        click(steve, "Speedrunner");
        assertReceived(steve, SECOND_RUNNER);
        assertEquals("Melrovel Invite Role", title(steve));
        // Alex quits while the role menu for him is still open, so the online check happens on the
        // role click and not when the head was picked.
        Server.quit("Alex");
        click(steve, "Hunter");
        assertReceived(steve, "chat: That player does not exist or is not online.");
        // Each refusal returns to the list, where the next target is picked before it gets busy
        click(steve, "Bob");
        // Bob is picked while free and only becomes busy before the role is chosen.
        create(bob, "Hunter");
        click(steve, "Hunter");
        assertReceived(steve, "chat: That player is already in a Melrovel.");
        click(steve, "Carl");
        // Carl now holds Bob's invitation, so Steve's invite to him is refused.
        invite(bob, carl, "Speedrunner");
        click(steve, "Hunter");
        assertReceived(steve, "chat: That player has already been invited to another Melrovel.");
        // Bob's speedrunner is only invited so far
        open(bob, "Invite to Melrovel");
        click(bob, "Dave");
        click(bob, "Speedrunner");
        // An invited speedrunner who has not yet accepted already blocks a second speedrunner
        // invite.
        assertReceived(bob, SECOND_RUNNER);
        click(steve, "Dave");
        startGame(dave, eve);
        // Clearing the log before the click makes the next assertion match this refusal alone.
        forget(steve);
        click(steve, "Hunter");
        assertReceived(steve, "chat: That player is already in a Melrovel.");
        // None of the refused attempts left an invitation behind.
        assertTrue(led(steve).getInvitedPlayers().isEmpty());

        // A head whose player left is refused and the list redrawn: with no one left, it must say so
        Server.quit("Fay");
        forget(steve);
        click(steve, "Fay");
        assertReceived(steve, "chat: That player does not exist or is not online.");
        // With Alex and Fay gone and everyone else busy, the redraw has no heads, so it shows the
        // placeholder.
        assertEquals(List.of("No Players Available", "Return", "Refresh Page"), menu(steve));
    }

    @Test
    void inviteListHasOnePageUpTo36PlayersAndTwoFrom37() {
        Player steve = join("Steve");
        create(steve, "Speedrunner");
        open(steve, "Invite to Melrovel");
        // With no other players online, the list holds only the placeholder and the two controls.
        assertEquals(List.of("No Players Available", "Return", "Refresh Page"), menu(steve));

        // P01 to P36 fill exactly one page of heads.
        for (int i = 1; i <= 36; i++) join(String.format("P%02d", i));
        click(steve, "Refresh Page");
        // 36 heads, Return and Refresh: no page buttons
        assertEquals(38, menu(steve).size());
        join("P37");
        click(steve, "Refresh Page");
        // With 37 players, the first 36 entries (indices 0 to 35) are heads and the page controls
        // follow. Page 1 offers no First or Previous button.
        assertEquals(List.of("Page 1", "Next Page", "Last Page", "Return", "Refresh Page"), menu(steve).subList(36, 41));
        click(steve, "Next Page");
        // The last page offers no way further
        assertEquals(List.of("P37", "First Page", "Previous Page", "Page 2", "Return", "Refresh Page"), menu(steve));
    }

    @Test
    void acceptJoinsInTheInvitedRoleAndTellsTheLeaderTheCounts() {
        Player bob = join("Bob");
        Player alex = join("Alex");
        create(bob, "Hunter");
        invite(bob, alex, "Speedrunner");
        accept(alex);

        // Bob leads as the hunter and Alex joins as speedrunner, giving 1 and 1.
        assertTrue(led(bob).isPlayerSpeedRunner(alex));
        assertReceived(bob, "chat: Alex has accepted your invitation to join Melrovel! You now have 1 speedrunner and 1 hunter.");
        assertReceived(alex, "chat: You successfully accepted Bob's invitation to play Melrovel!");
        // A member's main menu offers Leave.
        assertTrue(menu(alex).contains("Leave Melrovel"));
    }

    @Test
    void declineRemovesTheInvitationAndTellsTheLeader() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        create(steve, "Speedrunner");
        invite(steve, alex, "Hunter");
        open(alex, "Decline Invitation");

        assertFalse(led(steve).isInvitedPlayer(alex));
        assertReceived(steve, "chat: Alex has rejected your invitation to join Melrovel.");
        assertReceived(alex, "chat: You rejected Steve's invitation to play Melrovel.");
        // Declining leaves the player with no menu open.
        assertNull(title(alex));
    }

    @Test
    void acceptAndDeclineAreRefusedOnceTheInvitationIsGone() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        Player bob = join("Bob");
        create(steve, "Speedrunner");
        invite(steve, alex, "Hunter");
        invite(steve, bob, "Hunter");
        type(alex, "mh");
        type(bob, "mh");
        // Steve disbands while Alex and Bob still have menus showing their invitation choices.
        open(steve, "Disband Melrovel");

        click(alex, "Accept Invitation");
        click(bob, "Decline Invitation");
        for (Player player : new Player[]{alex, bob}) {
            // Both stale clicks find the invitation gone, send the same refusal and close the menu
            // without adding a pre-game.
            assertReceived(player, "chat: You do not have any pending invites.");
            assertNull(title(player));
        }
        assertEquals(0, MelrovelPlugin.PLUGIN.preGames.size());
    }

    @Test
    void membersLeaveAndTheLeaderDisbandsTellingEveryone() {
        Player bob = join("Bob");
        Player alex = join("Alex");
        Player carl = join("Carl");
        Player dave = join("Dave");
        Player eve = join("Eve");
        create(bob, "Hunter");
        invite(bob, alex, "Speedrunner");
        accept(alex);
        for (Player hunter : new Player[]{carl, dave}) {
            invite(bob, hunter, "Hunter");
            accept(hunter);
        }
        // Eve stays invited only, which gives her a different disband message.
        invite(bob, eve, "Hunter");

        open(carl, "Leave Melrovel");
        // Alex is still speedrunner, and Bob counts among the hunters with Dave, giving 1 and 2.
        assertReceived(bob, "chat: Carl has left the Melrovel. You now have 1 speedrunner and 2 hunters.");
        assertReceived(carl, "chat: You left the Melrovel.");
        assertEquals(List.of("Create Melrovel"), menu(carl));
        open(bob, "Disband Melrovel");

        assertEquals(0, MelrovelPlugin.PLUGIN.preGames.size());
        assertReceived(bob, "chat: You disbanded the Melrovel.");
        assertReceived(alex, "chat: Bob has disbanded the Melrovel.");
        assertReceived(dave, "chat: Bob has disbanded the Melrovel.");
        // Members are told of the disband, the invitee is told her invite was cancelled, and Carl,
        // who left earlier, hears nothing.
        assertReceived(eve, "chat: Your invite has been cancelled since Bob disbanded the Melrovel.");
        assertNotReceived(carl, "chat: Bob has disbanded the Melrovel.");
    }

    @Test
    void speedrunnerLeavesAndLeaveIsRefusedOnceKickedAndMidGame() {
        Player bob = join("Bob");
        Player alex = join("Alex");
        Player carl = join("Carl");
        Player dave = join("Dave");
        create(bob, "Hunter");
        invite(bob, alex, "Speedrunner");
        accept(alex);
        open(alex, "Leave Melrovel");
        // The count reads "0 speedrunners" in the plural and "1 hunter" in the singular.
        assertReceived(bob, "chat: Alex has left the Melrovel. You now have 0 speedrunners and 1 hunter.");
        assertFalse(led(bob).hasSpeedRunner());

        invite(bob, alex, "Speedrunner");
        accept(alex);
        for (Player hunter : new Player[]{carl, dave}) {
            invite(bob, hunter, "Hunter");
            accept(hunter);
            // Each hunter keeps a main menu open with its Leave item, and those stale menus are
            // clicked later.
            type(hunter, "mh");
        }
        open(bob, "Current Roster");
        // Bob kicks Dave from the roster, so Dave's old Leave item is refused.
        click(bob, "Dave");
        click(dave, "Leave Melrovel");
        assertReceived(dave, "chat: You can't leave a Melrovel you are not a part of.");
        open(bob, "Start Melrovel");
        // After the start, Carl's Leave is refused and he stays in the running game.
        click(carl, "Leave Melrovel");
        assertReceived(carl, "chat: You can't leave when you are mid-game. You have to quit the game to leave.");
        assertTrue(MelrovelPlugin.PLUGIN.gameManager.isPlayerInGame(carl));
    }
}
