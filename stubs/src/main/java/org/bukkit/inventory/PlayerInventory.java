// Stand-in for the Minecraft server API: the 36 slots a player carries.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory extends Inventory {
    public PlayerInventory(Player player) {
        super(player, 36, "Inventory");
    }
}
