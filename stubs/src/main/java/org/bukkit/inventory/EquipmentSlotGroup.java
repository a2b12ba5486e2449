// Stand-in for the Minecraft server API: the equipment slots an attribute modifier applies in.
package org.bukkit.inventory;

public final class EquipmentSlotGroup {
    public static final EquipmentSlotGroup MAINHAND = new EquipmentSlotGroup();

    private EquipmentSlotGroup() {
    }
}
