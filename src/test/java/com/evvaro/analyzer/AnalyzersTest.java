/*
 * Checks ArmorAnalyzer and BottleAnalyzer against inventories filled directly, with join
 * installing a fresh player so that each test starts empty.
 */
package com.evvaro.analyzer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.evvaro.model.ArmorStatus;

import net.minecraft.class_10192;
import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class AnalyzersTest {

    private static class_1661 join() {
        class_746 player = new class_746();
        class_310.method_1551().field_1724 = player;
        return player.method_31548();
    }

    /**
     * An armour item for the given slot with durability max minus damage; the worn chest with max
     * 0 below is passed over.
     */
    private static class_1799 piece(class_1304 slot, int max, int damage) {
        return new class_1799(new class_1792("armor"), 1, max, damage).set(class_9334.field_54196, new class_10192(slot));
    }

    @Test
    void wornDamageablePiecesWinAndOtherSlotsAreFilledFromTheMainInventory() {
        class_1661 inventory = join();
        // The worn helmet at 100 wins over the undamaged helmet in slot 0, while the worn chest
        // with max 0 is skipped, so the chest comes from the main inventory.
        inventory.setStack(class_1304.field_6169.inventorySlot, piece(class_1304.field_6169, 400, 300));
        inventory.setStack(class_1304.field_6174.inventorySlot, piece(class_1304.field_6174, 0, 0));
        inventory.setStack(0, piece(class_1304.field_6169, 400, 0));
        inventory.setStack(3, piece(class_1304.field_6174, 500, 300));
        // Of the two spare chests, at 200 in slot 3 and 250 in slot 35, the result is 250 of 500.
        inventory.setStack(35, piece(class_1304.field_6174, 500, 250));
        // The leggings put at index 40 do not count as leggings, as the assertions below show.
        inventory.setStack(40, piece(class_1304.field_6172, 500, 0));

        ArmorStatus status = ArmorAnalyzer.getFullArmorStatus();
        assertEquals(100, status.helmetCurrent());
        assertEquals(250, status.chestCurrent());
        assertEquals(500, status.chestMax());
        assertFalse(status.leggingsPresent());
        assertEquals(0, status.leggingsCurrent() + status.leggingsMax() + status.bootsCurrent() + status.bootsMax());
    }

    @Test
    void bottlesAddUpOverEverySlotAndOtherItemsDoNotCount() {
        class_1661 inventory = join();
        inventory.setStack(0, new class_1799(class_1802.field_8287, 10, 0, 0));
        inventory.setStack(40, new class_1799(class_1802.field_8287, 5, 0, 0));
        inventory.setStack(1, new class_1799(new class_1792("arrow"), 20, 0, 0));
        // Stacks of 10 and 5 bottles give 15; the 20 arrows are not counted.
        assertEquals(15, BottleAnalyzer.getXPBottleCount());

        class_310.method_1551().field_1724 = null;
        assertEquals(0, BottleAnalyzer.getXPBottleCount());
    }
}
