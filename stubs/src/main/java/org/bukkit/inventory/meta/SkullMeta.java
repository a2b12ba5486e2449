// Stand-in for the Minecraft server API: the meta of a player head. This host draws no skins, so the owning player
// is not kept.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

public class SkullMeta extends ItemMeta {
    public boolean setOwningPlayer(OfflinePlayer owningPlayer) {
        return true;
    }
}
