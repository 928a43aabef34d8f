/*
 * Turns an ArmorStatus and a bottle count into a RepairResult giving how much durability each
 * present piece should receive, so that bottles lift the weakest pieces first toward a common
 * level. That level is found by binary search on what reaching it would cost. It is then held in
 * frozenTarget between calls, so the per-piece needs shrink as pieces are repaired instead of
 * shifting every time. calculate decides when to recompute it, and recalculate can be called
 * directly to force a new one.
 */
package com.evvaro.calculator;

import com.evvaro.config.EvvaRoConfig;
import com.evvaro.model.ArmorStatus;
import com.evvaro.model.RepairResult;

public class BalanceCalculator {

    // Frozen target, recomputed on first use, when the bottle count changes,
    // on the recalculate keybind, or once all present pieces have reached it
    private static int frozenTarget = Integer.MIN_VALUE;
    /**
     * This is the bottle count the current frozenTarget was computed for; calculate compares
     * against it to detect a change.
     */
    private static int frozenBottleCountUsed = 0;

    private BalanceCalculator() {}

    public static RepairResult calculate(ArmorStatus status, int bottleCount) {
        // First call or bottle count changed: set the frozen target
        if (frozenTarget == Integer.MIN_VALUE || bottleCount != frozenBottleCountUsed) {
            recalculate(status, bottleCount);
        }

        RepairResult result = buildResult(status, bottleCount);

        // If every present piece is at target, compute a new target
        if (allPresentPiecesAtTarget(status, result)) {
            // A fresh target spreads the remaining bottles again. The result is rebuilt because
            // its needed values came from the old target.
            recalculate(status, bottleCount);
            result = buildResult(status, bottleCount);
        }

        return result;
    }

    private static boolean allPresentPiecesAtTarget(ArmorStatus status, RepairResult result) {
        boolean anyPresent = false;
        if (status.helmetPresent()) {
            anyPresent = true;
            if (result.helmetNeeded() > 0) {
                return false;
            }
        }
        if (status.chestPresent()) {
            anyPresent = true;
            if (result.chestNeeded() > 0) {
                return false;
            }
        }
        if (status.leggingsPresent()) {
            anyPresent = true;
            if (result.leggingsNeeded() > 0) {
                return false;
            }
        }
        if (status.bootsPresent()) {
            anyPresent = true;
            if (result.bootsNeeded() > 0) {
                return false;
            }
        }
        // This is false when no piece is present, so an empty loadout does not trigger a recompute
        // on every call.
        return anyPresent;
    }

    public static void recalculate(ArmorStatus status, int bottleCount) {
        frozenBottleCountUsed = bottleCount;
        double durabilityPerBottle = EvvaRoConfig.get().durabilityPerBottle;
        // The budget is bottles times durabilityPerBottle; for example, 5 bottles at 6.0 give 30.
        double budget = bottleCount * durabilityPerBottle;

        boolean[] present = {status.helmetPresent(), status.chestPresent(), status.leggingsPresent(), status.bootsPresent()};
        int[] current = {status.helmetCurrent(), status.chestCurrent(), status.leggingsCurrent(), status.bootsCurrent()};
        int[] max = {status.helmetMax(), status.chestMax(), status.leggingsMax(), status.bootsMax()};

        int presentCount = 0;
        for (boolean p : present) {
            if (p) presentCount++;
        }
        // With no piece present the target is 0 and the search is skipped.
        if (presentCount == 0) {
            frozenTarget = 0;
            return;
        }

        // Absent pieces are dropped so their zero durability cannot pull the search's lower bound
        // down.
        int[] presentCurrent = new int[presentCount];
        int[] presentMax = new int[presentCount];
        int idx = 0;
        for (int i = 0; i < 4; i++) {
            if (present[i]) {
                presentCurrent[idx] = current[i];
                presentMax[idx] = max[i];
                idx++;
            }
        }

        frozenTarget = (int) Math.round(findEqualizationTarget(presentCurrent, presentMax, budget));
    }

    private static RepairResult buildResult(ArmorStatus status, int bottleCount) {
        boolean[] present = {status.helmetPresent(), status.chestPresent(), status.leggingsPresent(), status.bootsPresent()};
        int[] current = {status.helmetCurrent(), status.chestCurrent(), status.leggingsCurrent(), status.bootsCurrent()};
        int[] max = {status.helmetMax(), status.chestMax(), status.leggingsMax(), status.bootsMax()};
        int[] needed = new int[4];

        int totalRoom = 0;
        for (int i = 0; i < 4; i++) {
            if (!present[i]) {
                needed[i] = 0;
            } else {
                int room = max[i] - current[i];
                totalRoom += room;
                // A piece needs its gap up to the target, capped by its room. A piece already
                // above the target needs 0, and one near its max is filled only to its max.
                int wanted = Math.max(0, frozenTarget - current[i]);
                needed[i] = Math.min(wanted, room);
            }
        }

        // The budget is recomputed from the current durabilityPerBottle while frozenTarget is not,
        // so a rate change moves the target only at the next recompute.
        double budget = bottleCount * EvvaRoConfig.get().durabilityPerBottle;
        // For example, a budget of 30 against rooms of 50 and 20 (total 70) gives false.
        boolean canFullyMaxAll = budget >= totalRoom;

        return new RepairResult(
                frozenTarget,
                needed[0], needed[1], needed[2], needed[3],
                canFullyMaxAll,
                bottleCount,
                totalRoom,
                budget
        );
    }

    // Binary search for the highest durability level the budget can raise all pieces to
    private static double findEqualizationTarget(int[] current, int[] max, double budget) {
        int min = Integer.MAX_VALUE;
        int highestCurrent = Integer.MIN_VALUE;
        for (int v : current) {
            min = Math.min(min, v);
            highestCurrent = Math.max(highestCurrent, v);
        }

        // With no budget the target is the lowest current value, so no piece is asked for
        // anything.
        if (budget <= 0) return min;

        double low = min;
        double high = highestCurrent + budget;

        // costToReach never falls as the target rises, so halving works. For example, with
        // currents 50 and 80, max 100 each and a budget of 40, the cost above 80 is (T-50)+(T-80),
        // which equals 40 at T = 85; buildResult then asks for 35 and 5.
        for (int i = 0; i < 100; i++) {
            double mid = (low + high) / 2.0;
            double cost = costToReach(current, max, mid);
            if (cost > budget) {
                high = mid;
            } else {
                low = mid;
            }
        }
        return (low + high) / 2.0;
    }

    private static double costToReach(int[] current, int[] max, double target) {
        double cost = 0;
        for (int i = 0; i < current.length; i++) {
            double room = max[i] - current[i];
            // Each piece adds what it lacks of the target, clamped between 0 and its room; for
            // example, target 85 with current 80 and max 100 adds 5.
            double wanted = target - current[i];
            cost += Math.max(0, Math.min(wanted, room));
        }
        return cost;
    }
}
