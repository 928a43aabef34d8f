// Stand-in for Minecraft's ClientPlayerEntity, which no registry here serves: worn armour lives
// in the inventory's slots 36-39, as in the game.
package net.minecraft;

public class class_746 {
    private final class_1661 inventory = new class_1661();

    public class_1799 method_6118(class_1304 slot) {
        return inventory.method_5438(slot.inventorySlot);
    }

    public class_1661 method_31548() {
        return inventory;
    }
}
