/*
 * Counts the experience bottles (class_1802.field_8287) held by the current player by adding up
 * matching stack sizes over each index of the player's class_1661 inventory.
 */
package com.evvaro.analyzer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class BottleAnalyzer {

    private BottleAnalyzer() {}

    /**
     * Experience bottles in every inventory slot, armour and offhand included. Zero without
     * field_1724.
     */
    public static int getXPBottleCount() {
        class_310 client = class_310.method_1551();
        // Without a player there is no inventory to read, so the count is 0 and no exception is
        // thrown.
        if (client.field_1724 == null) {
            return 0;
        }
        class_1661 inventory = client.field_1724.method_31548();
        int count = 0;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_31574(class_1802.field_8287)) {
                // Whole stacks are added, so stacks of 10 and 5 give 15.
                count += stack.method_7947();
            }
        }
        return count;
    }
}
