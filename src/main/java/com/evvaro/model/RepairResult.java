/*
 * Immutable result of the repair calculation, built by BalanceCalculator.calculate and cached by
 * EvvaRoHud between refreshes. The HUD reads the four needed values, canFullyMaxAll and
 * bottleCountUsed; target, totalRoomNeeded and budgetAvailable are carried alongside and appear in
 * toString.
 */
package com.evvaro.model;

/**
 * Stores the result of the repair calculation.
 *
 * How much each piece gets (to reach the target) and whether
 * all 4 pieces can be fully maxed given the current bottle count.
 */
public class RepairResult {

    private final int target;
    /**
     * Amount added to a piece's current value: the HUD shows OK when it is zero or less, otherwise
     * current -> current + needed, so current 300 with needed 63 reads 300 -> 363.
     */
    private final int helmetNeeded;
    private final int chestNeeded;
    private final int leggingsNeeded;
    private final int bootsNeeded;
    /**
     * Drawn as a green line only when showFullyMaxedMessage is also set in config.
     */
    private final boolean canFullyMaxAll;
    /**
     * Shown as (Bottles: n) when showBottleCount is on.
     */
    private final int bottleCountUsed;
    private final int totalRoomNeeded;
    /**
     * The only fractional field; every other amount here is an int.
     */
    private final double budgetAvailable;

    public RepairResult(
            int target,
            int helmetNeeded,
            int chestNeeded,
            int leggingsNeeded,
            int bootsNeeded,
            boolean canFullyMaxAll,
            int bottleCountUsed,
            int totalRoomNeeded,
            double budgetAvailable) {

        this.target = target;
        this.helmetNeeded = helmetNeeded;
        this.chestNeeded = chestNeeded;
        this.leggingsNeeded = leggingsNeeded;
        this.bootsNeeded = bootsNeeded;
        this.canFullyMaxAll = canFullyMaxAll;
        this.bottleCountUsed = bottleCountUsed;
        this.totalRoomNeeded = totalRoomNeeded;
        this.budgetAvailable = budgetAvailable;
    }

    public int target() { return target; }
    public int helmetNeeded() { return helmetNeeded; }
    public int chestNeeded() { return chestNeeded; }
    public int leggingsNeeded() { return leggingsNeeded; }
    public int bootsNeeded() { return bootsNeeded; }
    public boolean canFullyMaxAll() { return canFullyMaxAll; }
    public int bottleCountUsed() { return bottleCountUsed; }
    public int totalRoomNeeded() { return totalRoomNeeded; }
    public double budgetAvailable() { return budgetAvailable; }

    @Override
    public String toString() {
        return "RepairResult{"
                + "target=" + target
                + ", helmetNeeded=" + helmetNeeded
                + ", chestNeeded=" + chestNeeded
                + ", leggingsNeeded=" + leggingsNeeded
                + ", bootsNeeded=" + bootsNeeded
                + ", canFullyMaxAll=" + canFullyMaxAll
                + ", bottleCountUsed=" + bottleCountUsed
                + ", totalRoomNeeded=" + totalRoomNeeded
                + ", budgetAvailable=" + budgetAvailable
                + "}";
    }
}
