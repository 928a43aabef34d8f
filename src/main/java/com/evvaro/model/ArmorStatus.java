/*
 * Immutable snapshot of the four armor slots, each held as a current value, a max value, a present
 * flag and the item stack, all set once in the constructor and read through getters. EvvaRoHud
 * takes one from ArmorAnalyzer.getFullArmorStatus, passes it to BalanceCalculator.calculate, and
 * reads the current values, present flags and stacks when drawing either HUD style.
 */
package com.evvaro.model;

import net.minecraft.class_1799;

/**
 * Stores the current repair status of all 4 armor slots.
 *
 * Each piece tracks:
 * - current durability
 * - max durability
 * - whether it's equipped at all
 * - the actual ItemStack
 *
 * This is a simple data holder class (POJO).
 */
public class ArmorStatus {

    // === Helmet ===
    private final int helmetCurrent;
    private final int helmetMax;
    /**
     * When false the HUD ignores current and needed and shows a placeholder; drawIconRow tests
     * this flag before touching the stack, so a stack is only dereferenced for present pieces.
     */
    private final boolean helmetPresent;
    /**
     * The reference passed in is stored as is; drawIconRow draws an icon only when the piece is
     * present and method_7960 on this stack returns false.
     */
    private final class_1799 helmetStack;

    // === Chestplate ===
    private final int chestCurrent;
    private final int chestMax;
    private final boolean chestPresent;
    private final class_1799 chestStack;

    // === Leggings ===
    private final int leggingsCurrent;
    private final int leggingsMax;
    private final boolean leggingsPresent;
    private final class_1799 leggingsStack;

    // === Boots ===
    private final int bootsCurrent;
    private final int bootsMax;
    private final boolean bootsPresent;
    private final class_1799 bootsStack;

    /**
     * Sixteen positional arguments in slot order helmet, chest, leggings, boots, each group as
     * current, max, present, stack; swapping two int arguments still compiles, so callers must
     * keep this order.
     */
    public ArmorStatus(
            int helmetCurrent, int helmetMax, boolean helmetPresent, class_1799 helmetStack,
            int chestCurrent, int chestMax, boolean chestPresent, class_1799 chestStack,
            int leggingsCurrent, int leggingsMax, boolean leggingsPresent, class_1799 leggingsStack,
            int bootsCurrent, int bootsMax, boolean bootsPresent, class_1799 bootsStack) {

        this.helmetCurrent = helmetCurrent;
        this.helmetMax = helmetMax;
        this.helmetPresent = helmetPresent;
        this.helmetStack = helmetStack;

        this.chestCurrent = chestCurrent;
        this.chestMax = chestMax;
        this.chestPresent = chestPresent;
        this.chestStack = chestStack;

        this.leggingsCurrent = leggingsCurrent;
        this.leggingsMax = leggingsMax;
        this.leggingsPresent = leggingsPresent;
        this.leggingsStack = leggingsStack;

        this.bootsCurrent = bootsCurrent;
        this.bootsMax = bootsMax;
        this.bootsPresent = bootsPresent;
        this.bootsStack = bootsStack;
    }

    // === Getters ===

    public int helmetCurrent() { return helmetCurrent; }
    public int helmetMax() { return helmetMax; }
    public boolean helmetPresent() { return helmetPresent; }
    public class_1799 helmetStack() { return helmetStack; }

    public int chestCurrent() { return chestCurrent; }
    public int chestMax() { return chestMax; }
    public boolean chestPresent() { return chestPresent; }
    public class_1799 chestStack() { return chestStack; }

    public int leggingsCurrent() { return leggingsCurrent; }
    public int leggingsMax() { return leggingsMax; }
    public boolean leggingsPresent() { return leggingsPresent; }
    public class_1799 leggingsStack() { return leggingsStack; }

    public int bootsCurrent() { return bootsCurrent; }
    public int bootsMax() { return bootsMax; }
    public boolean bootsPresent() { return bootsPresent; }
    public class_1799 bootsStack() { return bootsStack; }

    @Override
    public String toString() {
        // Prints each slot as current/max with its present flag; the item stacks are left out.
        return "ArmorStatus{"
                + "helmet=" + helmetCurrent + "/" + helmetMax + " present=" + helmetPresent
                + ", chest=" + chestCurrent + "/" + chestMax + " present=" + chestPresent
                + ", leggings=" + leggingsCurrent + "/" + leggingsMax + " present=" + leggingsPresent
                + ", boots=" + bootsCurrent + "/" + bootsMax + " present=" + bootsPresent
                + "}";
    }
}
