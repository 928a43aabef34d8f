/*
 * Drives BalanceCalculator with statuses that ArmorAnalyzer builds from worn pieces, at the
 * default 6 durability per bottle, to check how recalculate freezes the repair target and how
 * calculate reuses or recomputes it.
 */
package com.evvaro.calculator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evvaro.analyzer.ArmorAnalyzer;
import com.evvaro.model.ArmorStatus;
import com.evvaro.model.RepairResult;

import net.minecraft.class_10192;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class BalanceCalculatorTest {

    /**
     * Head, chest, legs and feet slots, in the order in which wearing takes its durabilities.
     */
    private static final class_1304[] SLOTS = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};

    /** Wears pieces of max 400 with these durabilities, head to feet; a negative one is not worn. */
    static ArmorStatus wearing(int... durability) {
        class_746 player = new class_746();
        class_310.method_1551().field_1724 = player;
        for (int i = 0; i < 4; i++) {
            if (durability[i] >= 0) {
                // Damage is 400 minus the wanted durability, so wearing(100, ...) gives a helmet
                // at 100 of 400.
                player.method_31548().setStack(SLOTS[i].inventorySlot, new class_1799(new class_1792("armor"), 1, 400,
                        400 - durability[i]).set(class_9334.field_54196, new class_10192(SLOTS[i])));
            }
        }
        return ArmorAnalyzer.getFullArmorStatus();
    }

    @Test
    void frozenTargetHoldsWhileRepairedAndIsRecomputedForNewBottlesOrWhenReached() {
        // Ten bottles give 60 durability, all of it for the helmet at 100, so the frozen target is
        // 160 and the chest at 300 needs nothing.
        BalanceCalculator.recalculate(wearing(100, 300, -1, -1), 10);
        RepairResult first = BalanceCalculator.calculate(wearing(100, 300, -1, -1), 10);
        assertEquals(160, first.target());
        assertEquals(60, first.helmetNeeded());
        assertEquals(0, first.chestNeeded());

        // Repairing the helmet to 130 keeps the target at 160 and leaves 30 needed.
        RepairResult repaired = BalanceCalculator.calculate(wearing(130, 300, -1, -1), 10);
        assertEquals(160, repaired.target());
        assertEquals(30, repaired.helmetNeeded());

        // With 20 bottles the target is recomputed: 130 plus 120 gives 250.
        assertEquals(250, BalanceCalculator.calculate(wearing(130, 300, -1, -1), 20).target());

        // Once the helmet reaches 250, the 120 durability is spread again: 50 brings it to 300 and
        // the other 70 is split 35 and 35, giving 335.
        RepairResult reached = BalanceCalculator.calculate(wearing(250, 300, -1, -1), 20);
        assertEquals(335, reached.target());
        assertEquals(85, reached.helmetNeeded());
        assertEquals(35, reached.chestNeeded());
    }

    @Test
    void needsAreCappedByRoomAndFullMaxingNeedsTheWholeRoom() {
        // 600 durability against room of 10 and 300: each need stops at its piece's room, and the
        // 310 total fits, so both pieces can be fully maxed.
        BalanceCalculator.recalculate(wearing(390, 100, -1, -1), 100);
        RepairResult plenty = BalanceCalculator.calculate(wearing(390, 100, -1, -1), 100);
        assertEquals(10, plenty.helmetNeeded());
        assertEquals(300, plenty.chestNeeded());
        assertTrue(plenty.canFullyMaxAll());

        // 51 bottles give 306, which is short of 310.
        assertFalse(BalanceCalculator.calculate(wearing(390, 100, -1, -1), 51).canFullyMaxAll());
    }

    @Test
    void noPiecesOrNoBottlesNeedNothing() {
        BalanceCalculator.recalculate(wearing(-1, -1, -1, -1), 10);
        // With nothing worn, both the target and the room needed are 0.
        RepairResult none = BalanceCalculator.calculate(wearing(-1, -1, -1, -1), 10);
        assertEquals(0, none.target());
        assertEquals(0, none.totalRoomNeeded());

        // Without bottles the target is the lowest worn durability, 50, nothing is needed, and
        // because room is left unfilled the pieces cannot be fully maxed.
        RepairResult noBottles = BalanceCalculator.calculate(wearing(100, 300, -1, 50), 0);
        assertEquals(50, noBottles.target());
        assertEquals(0, noBottles.helmetNeeded() + noBottles.chestNeeded() + noBottles.bootsNeeded());
        assertFalse(noBottles.canFullyMaxAll());
    }
}
