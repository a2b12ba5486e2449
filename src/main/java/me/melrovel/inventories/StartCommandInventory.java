/*
 * Builds a five-row menu of world border sizes taken from ItemData and, on a click, turns the
 * pre-game led by the clicking player into a running game with the chosen border. The materials in
 * column 0 label the rows, and the enum constants fill columns 1 to 7 in declaration order. A
 * click is mapped back to a size only by the clicked item's material, so each constant needs a
 * distinct material. Starting closes the menu, tells pending invitees their invites expired,
 * creates the game and its worlds, stores the border in the pre-game configuration, starts the
 * game and removes the pre-game.
 */
package me.melrovel.inventories;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import me.melrovel.game.MelrovelGame;
import me.melrovel.game.MelrovelPlayer;
import me.melrovel.game.PreMelrovelGame;
import me.melrovel.src.MelrovelPlugin;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A menu called when the start command has been called
 */
public class StartCommandInventory extends CustomInventory {

    /**
     * The sizes used in a custom enum for easily lore placement.
     */
    public enum ItemData {
        /**
         * Constants passed no warnings get an empty varargs array, so getAllLore returns just the
         * two base lines for them.
         */
        S_1_000(Material.PURPLE_WOOL, 1000, smallSizes1, smallSizes2),
        S_1_500(Material.BLUE_WOOL, 1500, smallSizes1, smallSizes2),
        S_2_000(Material.LIGHT_BLUE_WOOL, 2000, smallSizes1, smallSizes2),
        S_2_500(Material.LIME_WOOL, 2500, smallSizes1, smallSizes2),
        S_3_000(Material.YELLOW_WOOL, 3000, smallSizes1, smallSizes2),
        S_4_000(Material.ORANGE_WOOL, 4000),
        S_5_000(Material.RED_WOOL, 5000),
        M_6_000(Material.PURPLE_CONCRETE_POWDER, 6000),
        M_7_000(Material.BLUE_CONCRETE_POWDER, 7000),
        M_8_000(Material.LIGHT_BLUE_CONCRETE_POWDER, 8000, recommendedSize),
        M_9_000(Material.LIME_CONCRETE_POWDER, 9000, recommendedSize),
        M_10_000(Material.YELLOW_CONCRETE_POWDER, 10000, recommendedSize),
        M_12_500(Material.ORANGE_CONCRETE_POWDER, 12500, recommendedSize),
        M_15_000(Material.RED_CONCRETE_POWDER, 15000, recommendedSize),
        L_17_500(Material.PURPLE_CONCRETE, 17500),
        L_20_000(Material.BLUE_CONCRETE, 20000),
        L_25_000(Material.LIGHT_BLUE_CONCRETE, 25000, largeSizes1, largeSizes2),
        L_30_000(Material.LIME_CONCRETE, 30000, largeSizes1, largeSizes2),
        L_40_000(Material.YELLOW_CONCRETE, 40000, largeSizes1, largeSizes2),
        L_50_000(Material.ORANGE_CONCRETE, 50000, largeSizes1, largeSizes2),
        L_100_000(Material.RED_CONCRETE, 100000, largeSizes1, largeSizes2);

        private final Material type;
        private final int diameter;
        private final String[] warnings;

        ItemData(Material type, int diameter, String... warnings) {
            this.type = type;
            this.diameter = diameter;
            this.warnings = warnings;
        }

        public String getTitle() {
            // Uses the grouped form twice, for example 12500 gives "12,500 x 12,500 Border".
            return ChatColor.AQUA + getDiameterString() + ChatColor.WHITE + " x " + ChatColor.AQUA + getDiameterString() + ChatColor.WHITE + " Border";
        }

        public Material getType() {
            return type;
        }

        public int getDiameter() {
            return diameter;
        }

        public String getDiameterString() {
            // Locale.US fixes comma grouping whatever the server locale is, so 100000 always
            // formats as "100,000".
            NumberFormat ns = NumberFormat.getNumberInstance(Locale.US);
            return ns.format(diameter);
        }

        public String[] getLore() {
            // Integer division halves the diameter, for example 12500 shows as "6,250"; every
            // listed diameter is even, so nothing is truncated.
            return new String[] {ChatColor.WHITE + "The worldborder radius will be", ChatColor.AQUA + NumberFormat.getNumberInstance(Locale.US).format(diameter / 2) + ChatColor.WHITE + " blocks in diameter."};
        }

        public String[] getWarnings() {
            return warnings;
        }

        public String[] getAllLore() {
            // Stream.toList returns an unmodifiable list, so it is copied into an ArrayList before
            // warnings are appended.
            List<String> output = new ArrayList<>(Arrays.stream(getLore()).toList());
            if(getWarnings() == null || getWarnings().length == 0) {
                return output.toArray(String[]::new);
            }
            output.addAll(Arrays.asList(getWarnings()));
            return output.toArray(String[]::new);
        }
    }

    private static final String smallSizes1 = ChatColor.RED + "At sizes this small, the stronghold";
    private static final String smallSizes2 = ChatColor.RED + "may not spawn.";
    private static final String recommendedSize = ChatColor.GOLD + "RECOMMENDED";
    private static final String largeSizes1 = ChatColor.RED + "At sizes this large, the hunters";
    private static final String largeSizes2 = ChatColor.RED + "may lose motivation to chase the speedrunner.";

    public static final String CUSTOM_TITLE = "Start Melrovel";

    /**
     * The constructor to the class.
     * @param main the plugin's MAIN object.
     * @param owner the player who called this GUI.
     */
    public StartCommandInventory(MelrovelPlugin main, Player owner) {
        super(main, owner, 5, CUSTOM_TITLE);
    }

    /**
     * The initialization that will be run on the creation of this class.
     */
    @Override
    protected void initialize() {

        // These label items use materials absent from ItemData, so clicking one finds no size in
        // clickSlot and is ignored with the menu left open.
        setItem(createItem(Material.WHITE_WOOL, ChatColor.GREEN + "Small Borders", ChatColor.WHITE + "This row is for small worldborders."), 0, 1);
        setItem(createItem(Material.GRAY_WOOL, ChatColor.GOLD + "Medium Borders", ChatColor.WHITE + "This row is for medium worldborders."), 0, 2);
        setItem(createItem(Material.BLACK_WOOL, ChatColor.RED + "Large Borders", ChatColor.WHITE + "This row is for large worldborders."), 0, 3);

        // The cursor starts at column 1, row 1 and wraps after column 7, so the 21 constants fill
        // rows 1 to 3 exactly: S_1_000 lands at slot 1 + 1 * 9 = 10, S_5_000 at slot 16 and
        // M_6_000 starts row 2 at slot 19.
        int x = 1;
        int y = 1;

        for(ItemData item : ItemData.values()) {
            ItemStack itemStack = createItem(item.getType(), item.getTitle(), item.getAllLore());

            setItem(itemStack, x ++, y);

            if(x > 7) {
                x = 1;
                y ++;
            }

        }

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

        PreMelrovelGame game = MAIN.preGames.getPreGamePlayerIsLeading(player);

        // -1 marks that no constant matched, since every real diameter is positive.
        int worldBorder = -1;

        for(ItemData item : ItemData.values()) {
            if(item.getType().equals(clickedItem.getType())) {
                worldBorder = item.getDiameter();
                break;
            }
        }

        if(worldBorder == -1) {
            return;
        }

        // Closing happens before the leader check, so a player who leads no pre-game just sees the
        // menu close with no message.
        player.closeInventory();

        if(game == null) {
            return;
        }

        // These players were invited but had not joined, and the pre-game holding their invites is
        // removed at the end of this method.
        for(Player p : game.getInvitedPlayers()) {
            p.sendMessage(ChatColor.RED + "Your invite to the melrovel with " + game.getLeader().getName() + " has expired.");
        }

        // The game is built from the pre-game's speedrunner and hunters, and each of them is told
        // to wait while the worlds are created.
        MelrovelGame melrovel = MAIN.gameManager.createNewGame(game.getSpeedRunner(), game.getHunters());
        game.getSpeedRunner().sendMessage(ChatColor.GOLD + "Your melrovel game will start once the worlds are created. Please wait...");
        for(Player hunter : game.getHunters()) {
            hunter.sendMessage(ChatColor.GOLD + "Your melrovel game will start once the worlds are created. Please wait...");
        }
        melrovel.getWorlds().createMelrovelWorlds();
        melrovel.getSpeedRunner().getPlayer().sendMessage(ChatColor.GOLD + "Teleporting to the melrovel world...");
        // Unlike the wait message above, which goes to every hunter of the pre-game, this one
        // reaches only the hunters the new game reports as online.
        for(MelrovelPlayer hunter : melrovel.getOnlineHunters()) {
            hunter.getPlayer().sendMessage(ChatColor.GOLD + "Teleporting to the melrovel world...");
        }
        // The chosen diameter is written into the pre-game configuration before start is given the
        // pre-game, and the pre-game is removed only afterwards.
        game.getConfiguration().setWorldBorderDiameter(worldBorder);
        melrovel.start(game);
        MAIN.preGames.removePreGame(game);
    }
}
