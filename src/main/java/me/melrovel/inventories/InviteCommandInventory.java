package me.melrovel.inventories;

import me.melrovel.game.MelrovelPlayerType;
import me.melrovel.game.PreMelrovelGame;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A menu called when the invite command has been called
 */
public class InviteCommandInventory extends CustomInventory{

    /**
     * Must match the title listed in CustomInventory.isCustomInventory for clicks to reach this
     * GUI.
     */
    public static final String CUSTOM_TITLE = "Invite Player to Melrovel";

    /**
     * This is assigned after super returns, so it is still null while initialize runs. Only
     * clickSlot may use it.
     */
    private final Player TARGET;

    /**
     * The constructor to the class.
     * @param main the plugin's MAIN object.
     * @param owner the player who called this GUI.
     * @param target the player they want to invite to a melrovel.
     */
    public InviteCommandInventory(MelrovelPlugin main, Player owner, Player target) {
        super(main, owner, 3, CUSTOM_TITLE);
        this.TARGET = target;
    }

    /**
     * The initialization that will be run on the creation of this class.
     */
    @Override
    protected void initialize() {
        setItem(createItem(Material.IRON_HELMET, ChatColor.GREEN + "Speedrunner", ChatColor.GOLD + "Set the target as the speedrunner."), 3, 1);
        setItem(createItem(Material.DIAMOND_SWORD, ChatColor.RED + "Hunter", ChatColor.GOLD + "Set the as a hunter."), 5, 1);
    }

    /**
     * An event triggered when a player clicks an item.
     * @param player the player who clicked the item.
     * @param clickedItem the item that was clicked.
     * @param x the x-slot the item was clicked in.
     * @param y the y-slot the item was clicked in.
     */
    @Override
    public void clickSlot(Player player, ItemStack clickedItem, int x, int y) {

        if(clickedItem == null) {
            return;
        }

        switch(clickedItem.getType()) {
            case IRON_HELMET -> {
                // The GUI is closed before the lookup, so it closes even on the early returns
                // below.
                player.closeInventory();
                // Only the leader of a pre-game can invite. A player who leads none gets no
                // message.
                PreMelrovelGame game = MAIN.preGames.getPreGamePlayerIsLeading(player);
                if(game == null) {
                    return;
                }
                // A game allows one speedrunner, and a pending invite counts the same as a joined
                // speedrunner.
                if(game.hasInvitedOrJoinedSpeedRunner()) {
                    // This picks the wording: a speedrunner has joined, or only an invite is
                    // outstanding.
                    if(game.hasSpeedRunner()) {
                        player.sendMessage(ChatColor.RED + "Your pre-game melrovel already has a speedrunner and can only have 1.");
                    } else {
                        player.sendMessage(ChatColor.RED + "Your pre-game melrovel already has a speedrunner invited and can only have 1.");
                    }
                    player.sendMessage(ChatColor.GOLD + "Multiple speedrunners is planned on being made, but we need support to continue developing.");
                    player.sendMessage(ChatColor.GOLD + "Consider donating if you like the plugin: https://donate.example/melrovel");
                    return;
                }
                game.invitePlayer(TARGET, MelrovelPlayerType.SPEEDRUNNER);
                player.sendMessage(ChatColor.GOLD + "You sent an invite to " + TARGET.getName() + "!");
                TARGET.sendMessage(ChatColor.GOLD + "You received an invitation from " + player.getName() + " to join their melrovel game as a " + ChatColor.GREEN + "SPEEDRUNNER" + ChatColor.GOLD + ".");
                TARGET.sendMessage(ChatColor.GOLD + "Use: " + ChatColor.GREEN + "/melrovel accept" + ChatColor.AQUA + " to accept the invitation.");
                TARGET.sendMessage(ChatColor.GOLD + "Use: " + ChatColor.GREEN + "/melrovel decline" + ChatColor.AQUA + " to reject the invitation.");
            }
            case DIAMOND_SWORD -> {
                player.closeInventory();
                PreMelrovelGame game = MAIN.preGames.getPreGamePlayerIsLeading(player);
                if(game == null) {
                    return;
                }
                // No limit on hunters is checked before inviting.
                game.invitePlayer(TARGET, MelrovelPlayerType.HUNTER);
                player.sendMessage(ChatColor.GOLD + "You sent an invite to " + TARGET.getName() + "!");
                TARGET.sendMessage(ChatColor.GOLD + "You received an invitation from " + player.getName() + " to join their melrovel game as a " + ChatColor.RED + "HUNTER" + ChatColor.GOLD + ".");
                TARGET.sendMessage(ChatColor.GOLD + "Use: " + ChatColor.GREEN + "/melrovel accept" + ChatColor.AQUA + " to accept the invitation.");
                TARGET.sendMessage(ChatColor.GOLD + "Use: " + ChatColor.GREEN + "/melrovel decline" + ChatColor.AQUA + " to reject the invitation.");
            }
        }

    }
}
