/*
 * Checks the roster menu. It lists the leader, speedrunner and hunters, and the leader alone also
 * sees invited players after them. It pages with First, Previous, Next and Last. Clicking an entry
 * kicks a member, revokes an invitation, or, from an empty placeholder, opens the invite list.
 * Several clicks are made on menus drawn before the pre-game changed, to show that each click
 * reads the pre-game again.
 */
package me.melrovel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import server.Server;

class RosterTest extends ServerTest {
    @Test
    void showsLeaderRunnerAndHuntersAndOnlyTheLeaderSeesInvitations() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        Player bob = join("Bob");
        create(steve, "Speedrunner");
        invite(steve, alex, "Hunter");
        accept(alex);
        invite(steve, bob, "Hunter");

        // The first six items are the leader label and head, the speedrunner entry and label, then
        // the hunters label and the first hunter.
        List<String> team = List.of("Melrovel Leader", "Steve", "Steve is the speedrunner.", "Melrovel Speedrunner", "Melrovel Hunters", "Alex");
        open(alex, "Current Roster");
        assertEquals(team, menu(alex).subList(0, 6));
        // A member's roster has no invited section, so after the hunters it shows only Return and
        // Refresh Page and no paging.
        assertEquals(List.of("Return", "Refresh Page"), menu(alex).subList(6, menu(alex).size()));
        open(steve, "Current Roster");
        assertEquals(team, menu(steve).subList(0, 6));
        click(steve, "Next Page");
        // The leader's page 2 holds the invited section with Bob, preceded by the paging controls'
        // page number.
        assertEquals(List.of("Invited Players", "Bob", "First Page", "Previous Page", "Page 2", "Return", "Refresh Page"), menu(steve));
    }

    @Test
    void leaderKicksTheSpeedrunnerAndAHunterAndRevokesAnInvitation() {
        Player bob = join("Bob");
        Player alex = join("Alex");
        Player carl = join("Carl");
        Player dave = join("Dave");
        create(bob, "Hunter");
        invite(bob, alex, "Speedrunner");
        accept(alex);
        invite(bob, carl, "Hunter");
        accept(carl);
        invite(bob, dave, "Hunter");
        open(bob, "Current Roster");

        // Clicking the speedrunner entry kicks Alex, and a "No Speedrunner" placeholder replaces
        // him.
        click(bob, "Alex is the speedrunner.");
        assertReceived(bob, "chat: Alex has been kicked from the Melrovel. You now have 0 speedrunners and 2 hunters.");
        assertReceived(alex, "chat: You have been kicked from the Melrovel.");
        assertTrue(menu(bob).contains("No Speedrunner"));
        click(bob, "Carl");
        // Bob remains the only hunter, giving 0 and 1.
        assertReceived(bob, "chat: Carl has been kicked from the Melrovel. You now have 0 speedrunners and 1 hunter.");
        assertReceived(carl, "chat: You have been kicked from the Melrovel.");
        assertFalse(menu(bob).contains("Carl"));
        click(bob, "Next Page");
        // Clicking an invited head revokes that invitation, and the empty section then shows "No
        // Players".
        click(bob, "Dave");
        assertReceived(bob, "chat: Removed Dave's invitation to your Melrovel.");
        assertReceived(dave, "chat: Your invitation to Bob's Melrovel has been revoked.");
        assertEquals(List.of("Invited Players", "No Players"), menu(bob).subList(0, 2));

        assertFalse(led(bob).hasInvitedOrJoinedSpeedRunner());
        assertEquals(List.of(bob), led(bob).getHunters());
        assertTrue(led(bob).getInvitedPlayers().isEmpty());
    }

    @Test
    void onlyTheLeaderKicksAndNeitherHimselfNorSomeoneWhoLeft() {
        Player steve = join("Steve");
        Player alex = join("Alex");
        Player bob = join("Bob");
        create(steve, "Speedrunner");
        for (Player hunter : new Player[]{alex, bob}) {
            invite(steve, hunter, "Hunter");
            accept(hunter);
        }
        open(alex, "Current Roster");
        open(steve, "Current Roster");
        // Clearing Alex's log lets the next assertion show that a member's roster clicks produce
        // nothing at all.
        forget(alex);

        click(alex, "Bob");
        click(alex, "Steve is the speedrunner.");
        assertEquals(List.of(), alex.getReceived());
        click(steve, "Steve is the speedrunner.");
        // The leader's own entry cannot be kicked, and Steve stays the speedrunner.
        assertReceived(steve, "chat: You cannot kick the leader of the Melrovel.");
        // Steve's roster still shows Bob after he left
        open(bob, "Leave Melrovel");
        // Steve's roster was drawn before Bob left, so the click rechecks membership and is
        // refused.
        click(steve, "Bob");
        assertReceived(steve, "chat: That player is not in your Melrovel.");
        assertTrue(led(steve).isPlayerSpeedRunner(steve));
        assertEquals(List.of(alex), led(steve).getHunters());
    }

    @Test
    void noPlayerPlaceholdersOpenTheInviteList() {
        Player steve = join("Steve");
        Player bob = join("Bob");
        create(steve, "Speedrunner");
        create(bob, "Hunter");

        open(steve, "Current Roster");
        // Each placeholder opens the invite list: "No Hunters" for Steve, who leads as
        // speedrunner; "No Speedrunner" for Bob; and "No Players" on Bob's page 2.
        click(steve, "No Hunters");
        assertEquals("Invite to Melrovel", title(steve));
        open(bob, "Current Roster");
        click(bob, "No Speedrunner");
        assertEquals("Invite to Melrovel", title(bob));
        open(bob, "Current Roster");
        click(bob, "Next Page");
        click(bob, "No Players");
        assertEquals("Invite to Melrovel", title(bob));
    }

    @Test
    void pagesHuntersWithNextPreviousLastAndFirstAndKeepsInvitationsFromMembers() {
        Player steve = join("Steve");
        create(steve, "Speedrunner");
        for (int i = 1; i <= 11; i++) {
            Player player = join(String.format("P%02d", i));
            invite(steve, player, "Hunter");
            // P01 to P10 join as hunters while P11 stays invited only.
            if (i <= 10) accept(player);
        }
        open(steve, "Current Roster");
        // Indices 0 to 4 are the leader and speedrunner items and the hunters label, so page 1
        // holds the nine hunters P01 to P09 at indices 5 to 13. Index 14 is the page number.
        assertEquals(List.of("P01", "P09", "Page 1"), List.of(menu(steve).get(5), menu(steve).get(13), menu(steve).get(14)));

        click(steve, "Next Page");
        // Page 2 carries the tenth hunter and then the invited section with P11.
        assertEquals(List.of("P10", "Invited Players", "P11", "First Page", "Previous Page", "Page 2", "Return", "Refresh Page"), menu(steve));
        click(steve, "Previous Page");
        assertTrue(menu(steve).contains("Page 1"));
        click(steve, "Last Page");
        assertTrue(menu(steve).contains("Page 2"));
        click(steve, "First Page");
        assertTrue(menu(steve).contains("Page 1"));
        Player member = Server.player("P01");
        open(member, "Current Roster");
        click(member, "Next Page");
        // A member's page 2 shows the tenth hunter but no invited section.
        assertEquals(List.of("P10", "First Page", "Previous Page", "Page 2", "Return", "Refresh Page"), menu(member));
    }
}
