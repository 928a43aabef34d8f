/*
 * Builds an ArmorStatus for four armor slots from the player's worn items, falling back to pieces
 * carried in the inventory. A worn item that is empty, or for which method_7963 is false, counts
 * as missing. Only in that case are inventory slots 0 to 35 scanned, and each missing slot takes
 * the candidate with the most remaining durability. Durability is reported as max minus damage,
 * with zeros for slots that stay empty.
 */
package com.evvaro.analyzer;

import com.evvaro.model.ArmorStatus;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10192;
import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
public class ArmorAnalyzer {

    private ArmorAnalyzer() {}

    public static ArmorStatus getFullArmorStatus() {
        class_310 client = class_310.method_1551();
        // With no player (field_1724 null), every slot is reported absent with zero durability and
        // class_1799.field_8037 as its stack.
        if (client.field_1724 == null) {
            return new ArmorStatus(0, 0, false, class_1799.field_8037,
                    0, 0, false, class_1799.field_8037,
                    0, 0, false, class_1799.field_8037,
                    0, 0, false, class_1799.field_8037);
        }

        // usableOrEmpty turns a worn stack that is empty or fails method_7963 into
        // class_1799.field_8037, so the check below treats it as a gap to fill.
        class_1799 helmet = usableOrEmpty(client.field_1724.method_6118(class_1304.field_6169));
        class_1799 chest = usableOrEmpty(client.field_1724.method_6118(class_1304.field_6174));
        class_1799 leggings = usableOrEmpty(client.field_1724.method_6118(class_1304.field_6172));
        class_1799 boots = usableOrEmpty(client.field_1724.method_6118(class_1304.field_6166));

        // Only scan inventory if at least one slot is empty
        if (helmet.method_7960() || chest.method_7960() || leggings.method_7960() || boots.method_7960()) {
            class_1661 inventory = client.field_1724.method_31548();
            int bestHelmetDurability = -1;
            int bestChestDurability = -1;
            int bestLeggingsDurability = -1;
            int bestBootsDurability = -1;
            // Which slots are open is fixed before the scan, so a later piece with more durability
            // can still replace one picked earlier.
            boolean fillHelmet = helmet.method_7960();
            boolean fillChest = chest.method_7960();
            boolean fillLeggings = leggings.method_7960();
            boolean fillBoots = boots.method_7960();

            // A stack is skipped when it is empty, fails method_7963, or has no field_54196
            // component; comp_3174 of that component decides which slot the piece competes for.
            for (int i = 0; i < 36; i++) {
                class_1799 stack = inventory.method_5438(i);
                if (stack.method_7960() || !stack.method_7963()) {
                    continue;
                }
                class_10192 equippable = stack.method_58694(class_9334.field_54196);
                if (equippable == null) {
                    continue;
                }
                // Remaining durability is method_7936 minus method_7919; for example, 100 and 30
                // give 70.
                int current = stack.method_7936() - stack.method_7919();
                class_1304 slot = equippable.comp_3174();

                // Strict greater-than keeps the lowest-index piece on a tie, and the -1 start lets
                // a piece with 0 left still be chosen. At most one branch runs per stack.
                if (slot == class_1304.field_6169 && fillHelmet && current > bestHelmetDurability) {
                    bestHelmetDurability = current;
                    helmet = stack;
                } else if (slot == class_1304.field_6174 && fillChest && current > bestChestDurability) {
                    bestChestDurability = current;
                    chest = stack;
                } else if (slot == class_1304.field_6172 && fillLeggings && current > bestLeggingsDurability) {
                    bestLeggingsDurability = current;
                    leggings = stack;
                } else if (slot == class_1304.field_6166 && fillBoots && current > bestBootsDurability) {
                    bestBootsDurability = current;
                    boots = stack;
                }
            }
        }

        // A piece taken from the inventory is reported as present just like a worn one, so the
        // calculator plans repair for it too.
        return new ArmorStatus(
                current(helmet), max(helmet), !helmet.method_7960(), helmet,
                current(chest), max(chest), !chest.method_7960(), chest,
                current(leggings), max(leggings), !leggings.method_7960(), leggings,
                current(boots), max(boots), !boots.method_7960(), boots
        );
    }

    private static class_1799 usableOrEmpty(class_1799 equipped) {
        return (!equipped.method_7960() && equipped.method_7963()) ? equipped : class_1799.field_8037;
    }

    /**
     * current and max return 0 for an empty stack, so absent pieces add nothing to the totals.
     */
    private static int current(class_1799 stack) {
        if (stack.method_7960()) return 0;
        return stack.method_7936() - stack.method_7919();
    }

    private static int max(class_1799 stack) {
        if (stack.method_7960()) return 0;
        return stack.method_7936();
    }
}
