package me.melrovel.inventories;

import me.melrovel.game.PreMelrovelGame;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * An inventory GUI to help with creating a new melrovel.
 */
public class CreateCommandInventory extends CustomInventory {
	
	/**
	 * Must stay identical to the title listed in CustomInventory.isCustomInventory, since clicks
	 * are routed to this GUI by title.
	 */
	public static final String CUSTOM_TITLE = "Create a New Melrovel";

    /**
     * The constructor used to create the inventory object.
     * @param main the plugin's MAIN object.
     * @param owner the player who called this GUI.
     */
	public CreateCommandInventory(MelrovelPlugin main, Player owner) {
		// Three rows give 27 slots, and the two buttons sit in the middle row.
		super(main, owner, 3, CUSTOM_TITLE);
	}

    /**
     * The initialization that will be run on the creation of this class.
     */
	@Override
	protected void initialize() {
		
        // Column 3 of row 1 is slot 12 (3 + 1 * 9). The click handler keys on the material, not
        // the slot.
        setItem(createItem(Material.IRON_HELMET, ChatColor.GREEN + "Speedrunner", ChatColor.GOLD + "Set yourself as the speedrunner and", ChatColor.GOLD + "outrun the hunters to the enderdragon!"), 3, 1);
        setItem(createItem(Material.DIAMOND_SWORD, ChatColor.RED + "Hunter", ChatColor.GOLD + "Set yourself as the hunter and", ChatColor.GOLD + "chase the speedrunner until they are", ChatColor.GOLD + "no more!"), 5, 1);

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

        // Only the helmet and the sword react. Any other material, or an empty slot, does nothing.
        switch(clickedItem.getType()) {
            case IRON_HELMET -> {
                // The GUI is closed before the pre-game is requested, so it closes even when no
                // game is created.
                player.closeInventory();
                PreMelrovelGame game = MAIN.preGames.startPreGame(player);
                // With no game created, the click ends here and no role or message is given.
                if(game == null) {
                    return;
                }
                game.setSpeedRunner(player);
                player.sendMessage(ChatColor.GOLD + "A new pre-game for melrovel has been created and you are a " + ChatColor.GREEN + "SPEEDRUNNER" + ChatColor.GOLD + ".");
                player.sendMessage(ChatColor.GOLD + "Use: " + ChatColor.GREEN + "/melrovel invite" + ChatColor.GOLD + " to invite more players and " + ChatColor.GREEN + "/melrovel start" + ChatColor.GOLD + " to begin!");
            }
            case DIAMOND_SWORD -> {
                player.closeInventory();
                PreMelrovelGame game = MAIN.preGames.startPreGame(player);
                if(game == null) {
                    return;
                }
                game.addHunter(player);
                player.sendMessage(ChatColor.GOLD + "A new pre-game for melrovel has been created and you are a " + ChatColor.RED + "HUNTER" + ChatColor.GOLD + ".");
                player.sendMessage(ChatColor.GOLD + "Use: " + ChatColor.GREEN + "/melrovel invite" + ChatColor.GOLD + " to invite more players and " + ChatColor.GREEN + "/melrovel start" + ChatColor.GOLD + " to begin!");
            }
        }

	}
}
