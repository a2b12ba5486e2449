/*
 * Handles a click on a role button. Both paths first require target to be online. When not
 * creating, it rejects a target who is already in a game, in a pre-game, or holding another
 * invite. It then has the clicker's led pre-game invite target, with at most one speedrunner, and
 * messages both sides with a clickable command hint. When creating, it refuses if target holds an
 * invitation; otherwise it starts a pre-game led by the clicker and gives the clicker the role.
 * Failures go through runError, while successes open the subclass's success menu.
 */
package me.melrovel.gui.items.abstracts;

import java.awt.Point;

import me.melrovel.game.MelrovelGame;
import me.melrovel.game.MelrovelPlayerType;
import me.melrovel.game.PreMelrovelGame;
import me.melrovel.gui.GUIInventory;
import me.melrovel.gui.GUIItemStack;
import me.melrovel.gui.inventories.CreateMelrovelGUI;
import me.melrovel.gui.inventories.MelrovelGUI;
import me.melrovel.singletons.GUICollection;
import me.melrovel.singletons.SoundPlayer;
import me.melrovel.src.MelrovelPlugin;
import me.melrovel.src.TextMaker;

import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Button that assigns a role to target. Inside a CreateMelrovelGUI it starts a new pre-game for the
 * clicking player. Elsewhere it invites target to the pre-game the clicker leads.
 */
public abstract class RoleSetItemBase extends GUIItemStack
{
    /**
     * The player being invited; on the create path it is only checked for being online and for a
     * pending invitation.
     */
    protected final Player target;
    protected final MelrovelPlayerType role;

    public RoleSetItemBase(
            GUIInventory inventory,
            Player target,
            MelrovelPlayerType role,
            Point slot,
            Config config)
    {
        super(inventory, slot, config);
        this.target = target;
        this.role = role;
    }


    @Override
    public void clicked(Player player)
    {
        SoundPlayer.getInstance().playGUIClick(player);
        // The path is chosen solely by the concrete type of the owning inventory.
        boolean creating = inventory instanceof CreateMelrovelGUI;

        if (!target.isOnline())
        {
            runError(player, ChatColor.RED + "That player does not exist or is not online.");
            return;
        }

        if (!creating)
        {
            // Three lookups reject target in this order: running game, pre-game, pending
            // invitation. The first match wins and only its message is sent.
            MelrovelGame game = MelrovelPlugin.PLUGIN.gameManager.getGamePlayerIsIn(target);

            if (game != null)
            {
                runError(player, ChatColor.RED + "That player is already in a Melrovel.");
                return;
            }

            PreMelrovelGame preGame = MelrovelPlugin.PLUGIN.preGames.getPreGamePlayerIsIn(target);

            if (preGame != null)
            {
                runError(player, ChatColor.RED + "That player is already in a Melrovel.");
                return;
            }

            preGame = MelrovelPlugin.PLUGIN.preGames.getGamePlayerHasInviteTo(target);

            if (preGame != null)
            {
                runError(player, ChatColor.RED + "That player has already been invited to another Melrovel.");
                return;
            }

            // registered that they could be invited, now just create an invitation
            SoundPlayer.getInstance().playNotification(target);

            // The invite goes to the pre-game the clicker leads, not one they merely belong to; if
            // they lead none, the clicker is sent to a fresh MelrovelGUI.
            preGame = MelrovelPlugin.PLUGIN.preGames.getPreGamePlayerIsLeading(player);

            if (preGame == null)
            {
                runError(player, ChatColor.RED + "The Melrovel you are creating does not exist anymore.", new MelrovelGUI(player));
                return;
            }

            final boolean SPEEDRUNNER = role == MelrovelPlayerType.SPEEDRUNNER;

            // Only speedrunner invites are capped here; hunter invites are not counted.
            if (SPEEDRUNNER && preGame.hasInvitedOrJoinedSpeedRunner() )
            {
                // Passing null keeps the clicker in the current menu, because runError opens
                // nothing without a return inventory.
                runError(player, new String[]{
                        ChatColor.RED + "Your Melrovel already has a speedrunner and can only have 1.",
                        ChatColor.GOLD + "Multiple speedrunners is planned on being made, but we need support to continue developing.",
                        ChatColor.GOLD + "Consider donating if you like the plugin: https://donate.example/plugin-dev"
                }, null);
                return;
            }

            preGame.invitePlayer(target, role);
            SoundPlayer.getInstance().playSettingsUpdates(player);
            SoundPlayer.getInstance().playNotification(target);

            player.sendMessage(ChatColor.GOLD + "You sent an invite to " + target.getName() + " to join your Melrovel.");
            target.sendMessage(ChatColor.GOLD + "You received an invitation from " + ChatColor.GREEN + player.getName() + ChatColor.GOLD + " to join their Melrovel as a " + ChatColor.BLUE + role.name() + ChatColor.GOLD + ".");

            // Builds a chat line in which /melrovel and /mh show hover text and run that command
            // when clicked.
            TextComponent message = new TextMaker.Builder(ChatColor.GOLD + "Use: ")
                    .addHoverableAndClickableText(ChatColor.AQUA, "/melrovel", new Object[]{
                                    ChatColor.DARK_GREEN + "The main Melrovel command",
                                    ChatColor.DARK_GREEN + "Click the text to run the command"},
                            "/melrovel")
                    .addText(ChatColor.GOLD, " or ")
                    .addHoverableAndClickableText(ChatColor.AQUA, "/mh", new Object[]{
                                    ChatColor.DARK_GREEN + "The shorthand for the Melrovel command",
                                    ChatColor.DARK_GREEN + "Click the text to run the command"},
                            "/mh")
                    .addText(ChatColor.GOLD + " to accept or reject the invitation.")
                    .toText()
                    .getComponent();

            target.spigot().sendMessage(message);

            // The menu is registered with GUICollection before it is opened, the same order
            // runError and ReturnItemBase use.
            GUIInventory gui = getSuccessReturnInventory(player);

            GUICollection.getInstance().addGUIInventory(gui);
            player.openInventory(gui.toBukkit());
            return;
        }

        // On the create path, the invitation check looks at target rather than at the clicker.
        PreMelrovelGame game = MelrovelPlugin.PLUGIN.preGames.getGamePlayerHasInviteTo(target);

        if (game != null)
        {
            runError(player, ChatColor.RED + "You received an invitation to a different Melrovel and cannot create one until you decide what to do with it.", new MelrovelGUI(player));
            return;
        }

        // The clicker becomes the leader; any role other than SPEEDRUNNER is handled as a hunter
        // below.
        game = MelrovelPlugin.PLUGIN.preGames.startPreGame(player);

        // creating
        if (role == MelrovelPlayerType.SPEEDRUNNER)
        {
            game.setSpeedRunner(player);
        }
        else
        {
            game.addHunter(player);
        }

        SoundPlayer.getInstance().playSettingsUpdates(player);
        player.sendMessage(ChatColor.GOLD + "You created a new Melrovel and are set as the " + ChatColor.BLUE + role.name() + ChatColor.GOLD + ".");

        GUIInventory gui = getSuccessReturnInventory(player);

        GUICollection.getInstance().addGUIInventory(gui);
        player.openInventory(gui.toBukkit());
    }


    /**
     * Each overload funnels into the array version; this single-message form falls back to the
     * subclass's error menu.
     */
    private void runError(Player player, String message)
    {
        runError(player, message, getErrorReturnInventory(player));
    }

    private void runError(Player player, String message, GUIInventory returnInventory)
    {
        runError(player, new String[] {message}, returnInventory);
    }

    private void runError(Player player, String[] messages, GUIInventory returnInventory)
    {
        for (String message : messages)
        {
            player.sendMessage(message);
        }
        SoundPlayer.getInstance().playNotification(player);

        if (returnInventory != null)
        {
            GUICollection.getInstance().addGUIInventory(returnInventory);
            player.openInventory(returnInventory.toBukkit());
        }
    }


    /**
     * Subclasses choose where the clicker lands after a failure and after a success; both are
     * requested anew on each click.
     */
    protected abstract GUIInventory getErrorReturnInventory(Player player);
    protected abstract GUIInventory getSuccessReturnInventory(Player player);
}
