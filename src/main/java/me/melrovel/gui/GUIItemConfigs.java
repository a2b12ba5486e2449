/*
 * Holds shared item templates for the menus, grouped into nested classes by menu. Each constant is
 * a GUIItemStack.Config built by chaining a material, a display name prefixed with a ChatColor
 * code, and tooltip lines, and a GUIItemStack constructed from it reads those fields. Each
 * constant is a single static object, so calling a setter on one changes it for every item built
 * from it afterwards.
 */
package me.melrovel.gui;

import org.bukkit.ChatColor;
import org.bukkit.Material;

public final class GUIItemConfigs {
    /**
     * setLore with no arguments replaces the list with an empty one, so the item shows a name and
     * no tooltip lines.
     */
    public static final GUIItemStack.Config REFRESH_CONFIG = new GUIItemStack.Config(Material.ENDER_PEARL)
            .setName(ChatColor.GREEN + "Refresh Page")
            .setLore();

    /**
     * Each addLore call appends one tooltip line. With a single String argument Java picks the
     * one-parameter overload over the varargs one.
     */
    public static final GUIItemStack.Config RETURN_CONFIG = new GUIItemStack.Config(Material.DARK_OAK_DOOR)
            .setName(ChatColor.LIGHT_PURPLE + "Return")
            .addLore(ChatColor.GOLD + "Returns to the previous Melrovel menu.");

    /**
     * Next and previous share OAK_BUTTON while first and last share STONE_BUTTON, so only the
     * display name separates the buttons within each pair.
     */
    public static class PlayerPagination {
        public static final GUIItemStack.Config NEXT_PAGE_CONFIG = new GUIItemStack.Config(Material.OAK_BUTTON)
                .setName(ChatColor.GOLD + "Next Page")
                .setLore();

        public static final GUIItemStack.Config PREVIOUS_PAGE_CONFIG = new GUIItemStack.Config(Material.OAK_BUTTON)
                .setName(ChatColor.GOLD + "Previous Page")
                .setLore();

        public static final GUIItemStack.Config LAST_PAGE_CONFIG = new GUIItemStack.Config(Material.STONE_BUTTON)
                .setName(ChatColor.GOLD + "Last Page")
                .setLore();

        public static final GUIItemStack.Config FIRST_PAGE_CONFIG = new GUIItemStack.Config(Material.STONE_BUTTON)
                .setName(ChatColor.GOLD + "First Page")
                .setLore();

        /**
         * Red BARRIER entry whose name is the whole message, with no tooltip lines.
         */
        public static final GUIItemStack.Config NO_PLAYERS_CONFIG = new GUIItemStack.Config(Material.BARRIER)
                .setName(ChatColor.RED + "No Players Available")
                .setLore();
    }

    /**
     * Templates for the main Melrovel menus. RETURN, LEAVE, END and QUIT all use DARK_OAK_DOOR, so
     * the material alone does not tell them apart.
     */
    public static class Melrovel {
        /**
         * Longer text is split across several addLore calls because each call becomes its own
         * tooltip line. The order of calls is the order shown, gold description before the red
         * warning.
         */
        public static final GUIItemStack.Config CREATE_MELROVEL_CONFIG = new GUIItemStack.Config(Material.GRASS_BLOCK)
                .setName(ChatColor.AQUA + "Create Melrovel")
                .addLore(ChatColor.GOLD + "Creates a new Melrovel game.")
                .addLore(ChatColor.RED + "Don't use this option if you are")
                .addLore(ChatColor.RED + "looking to join someone's Melrovel.");

        /**
         * PLAYER_HEAD gives a skull-type meta, so setHeadType on an item built from this template
         * can take effect.
         */
        public static final GUIItemStack.Config INVITE_MELROVEL_CONFIG = new GUIItemStack.Config(Material.PLAYER_HEAD)
                .setName(ChatColor.AQUA + "Invite to Melrovel")
                .addLore(ChatColor.GOLD + "Invite players on the server")
                .addLore(ChatColor.GOLD + "to your Melrovel game.");

        /**
         * Accept and decline differ by concrete colour and by name colour, green against red, and
         * share the same two-line lore pattern.
         */
        public static final GUIItemStack.Config ACCEPT_MELROVEL_CONFIG = new GUIItemStack.Config(Material.GREEN_CONCRETE)
                .setName(ChatColor.GREEN + "Accept Invitation")
                .addLore(ChatColor.GOLD + "Accept the current pending")
                .addLore(ChatColor.GOLD + "invitation for Melrovel.");

        public static final GUIItemStack.Config DECLINE_MELROVEL_CONFIG = new GUIItemStack.Config(Material.RED_CONCRETE)
                .setName(ChatColor.RED + "Decline Invitation")
                .addLore(ChatColor.GOLD + "Decline the current pending")
                .addLore(ChatColor.GOLD + "invitation for Melrovel.");

        public static final GUIItemStack.Config LEAVE_MELROVEL_CONFIG = new GUIItemStack.Config(Material.DARK_OAK_DOOR)
                .setName(ChatColor.RED + "Leave Melrovel")
                .addLore(ChatColor.GOLD + "Leave the current Melrovel game")
                .addLore(ChatColor.GOLD + "before it begins.");

        /**
         * IRON_SWORD is also used by HUNTER_REPRESENTATION_CONFIG in Roster, so the material alone
         * does not identify this button either.
         */
        public static final GUIItemStack.Config START_MELROVEL_CONFIG = new GUIItemStack.Config(Material.IRON_SWORD)
                .setName(ChatColor.GREEN + "Start Melrovel")
                .addLore(ChatColor.GOLD + "Begin the Melrovel with the")
                .addLore(ChatColor.GOLD + "current speedrunner and hunters.");

        public static final GUIItemStack.Config END_MELROVEL_CONFIG = new GUIItemStack.Config(Material.DARK_OAK_DOOR)
                .setName(ChatColor.RED + "End Melrovel")
                .addLore(ChatColor.GOLD + "End the entire Melrovel game.")
                .addLore(ChatColor.RED + "This will cause the hunters")
                .addLore(ChatColor.RED + "to win the game.");

        /**
         * Eight tooltip lines, the longest lore in this class; the last three use DARK_RED to set
         * the end condition apart from the RED warning above it.
         */
        public static final GUIItemStack.Config QUIT_MELROVEL_CONFIG = new GUIItemStack.Config(Material.DARK_OAK_DOOR)
                .setName(ChatColor.RED + "Quit Melrovel")
                .addLore(ChatColor.GOLD + "Exit the current Melrovel game.")
                .addLore(ChatColor.RED + "This will be permanent and you")
                .addLore(ChatColor.RED + "cannot rejoin the current game")
                .addLore(ChatColor.RED + "once you quit.")
                .addLore(ChatColor.DARK_RED + "If there is only one hunter left,")
                .addLore(ChatColor.DARK_RED + "the game will end with the")
                .addLore(ChatColor.DARK_RED + "speedrunner being the winner.");

        public static final GUIItemStack.Config SETTINGS_MELROVEL_CONFIG = new GUIItemStack.Config(Material.FLINT_AND_STEEL)
                .setName(ChatColor.YELLOW + "Melrovel Settings")
                .addLore(ChatColor.GOLD + "Change the current Melrovel settings.")
                .addLore(ChatColor.RED + "Once the game begins, these")
                .addLore(ChatColor.RED + "will not be able to be changed.");

        /**
         * Has a name and an empty lore list, which is still the ArrayList from the one-argument
         * constructor since no setLore call replaced it.
         */
        public static final GUIItemStack.Config GAME_MELROVEL_CONFIG = new GUIItemStack.Config(Material.CRAFTING_TABLE)
                .setName(ChatColor.LIGHT_PURPLE + "Current Game Settings");

        /**
         * Role choices offered to the player creating a game; the lore addresses that player
         * directly.
         */
        public static class Create {
            public static final GUIItemStack.Config SPEEDRUNNER_CONFIG = new GUIItemStack.Config(Material.IRON_HELMET)
                    .setName(ChatColor.GREEN + "Speedrunner")
                    .addLore(ChatColor.GOLD + "Sets you as the speedrunner")
                    .addLore(ChatColor.GOLD + "for this Melrovel.")
                    .addLore(ChatColor.RED + "This choice cannot be undone")
                    .addLore(ChatColor.RED + "unless you disband the Melrovel.");

            public static final GUIItemStack.Config HUNTER_CONFIG = new GUIItemStack.Config(Material.NETHERITE_SWORD)
                    .setName(ChatColor.RED + "Hunter")
                    .addLore(ChatColor.GOLD + "Sets you as one of the hunters")
                    .addLore(ChatColor.GOLD + "for this Melrovel.")
                    .addLore(ChatColor.RED + "This choice cannot be undone")
                    .addLore(ChatColor.RED + "unless you disband the Melrovel.");
        }

        public static class Invite {
            /**
             * No name and no lore lines, so getName returns null and an item built from it has no
             * display name until setName or setNameAndLore is called on that item.
             */
            public static final GUIItemStack.Config PLAYER_DATA_CONFIG = new GUIItemStack.Config(Material.PLAYER_HEAD);

            /**
             * Same materials and names as the Create role templates, but the lore describes the
             * invited player rather than the creator.
             */
            public static final GUIItemStack.Config SPEEDRUNNER_CONFIG = new GUIItemStack.Config(Material.IRON_HELMET)
                    .setName(ChatColor.GREEN + "Speedrunner")
                    .addLore(ChatColor.GOLD + "Sets the invited player as the")
                    .addLore(ChatColor.GOLD + "speedrunner for this Melrovel.");

            public static final GUIItemStack.Config HUNTER_CONFIG = new GUIItemStack.Config(Material.NETHERITE_SWORD)
                    .setName(ChatColor.RED + "Hunter")
                    .addLore(ChatColor.GOLD + "Sets the invited player as one")
                    .addLore(ChatColor.GOLD + "of the hunters for this Melrovel.");
        }

        public static class Settings {
            /**
             * Only entry in this group; the template carries the label and description, not a
             * border value.
             */
            public static final GUIItemStack.Config WORLD_BORDER_CONFIG = new GUIItemStack.Config(Material.COBBLESTONE_WALL)
                    .setName(ChatColor.AQUA + "Worldborder")
                    .addLore(ChatColor.GOLD + "Set the worldborder limit for")
                    .addLore(ChatColor.GOLD + "the Melrovel game.");
        }

        public static class Roster {
            /**
             * Shares BARRIER with PlayerPagination.NO_PLAYERS_CONFIG but differs in name and adds
             * a green line stating the entry can be clicked.
             */
            public static final GUIItemStack.Config NO_PLAYER_CONFIG = new GUIItemStack.Config(Material.BARRIER)
                    .setName(ChatColor.RED + "No Players")
                    .addLore(ChatColor.GOLD + "There are no players for this")
                    .addLore(ChatColor.GOLD + "category yet.")
                    .addLore(ChatColor.GREEN + "Click to invite players.");

            /**
             * The representation templates act as headers for the leader, speedrunner, hunters and
             * invited sections; only the leader header has no tooltip lines.
             */
            public static final GUIItemStack.Config LEADER_REPRESENTATION_CONFIG = new GUIItemStack.Config(Material.LECTERN)
                    .setName(ChatColor.GOLD + "Melrovel Leader")
                    .setLore();

            public static final GUIItemStack.Config SPEEDRUNNER_REPRESENTATION_CONFIG = new GUIItemStack.Config(Material.IRON_HELMET)
                    .setName(ChatColor.GREEN + "Melrovel Speedrunner")
                    .addLore(ChatColor.GOLD + "This is the speedrunner for")
                    .addLore(ChatColor.GOLD + "this Melrovel.");

            public static final GUIItemStack.Config HUNTER_REPRESENTATION_CONFIG = new GUIItemStack.Config(Material.IRON_SWORD)
                    .setName(ChatColor.RED + "Melrovel Hunters")
                    .addLore(ChatColor.GOLD + "Below here are the hunters")
                    .addLore(ChatColor.GOLD + "for this Melrovel.");

            /**
             * ENCHANTED_BOOK header whose three gold lines form one sentence split for tooltip
             * width.
             */
            public static final GUIItemStack.Config INVITED_REPRESENTATION_CONFIG = new GUIItemStack.Config(Material.ENCHANTED_BOOK)
                    .setName(ChatColor.BLUE + "Invited Players")
                    .addLore(ChatColor.GOLD + "Below here are the players")
                    .addLore(ChatColor.GOLD + "who were sent an invitation to")
                    .addLore(ChatColor.GOLD + "play but haven't responded yet.");
        }
    }
}
