// Stand-in for Minecraft's ItemStack, which no registry here serves: an item, a count, damage,
// max damage (0 = no durability) and its components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Component lookups see only values passed to set, unlike Minecraft, where an item's default
 * components are returned too.
 */
public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0, 0, 0);

    public final class_1792 item;
    private final int count;
    private final int maxDamage;
    private final int damage;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item, int count, int maxDamage, int damage) {
        this.item = item;
        this.count = count;
        this.maxDamage = maxDamage;
        this.damage = damage;
    }

    public <T> class_1799 set(class_9331<T> type, T value) {
        components.put(type, value);
        return this;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public boolean method_7963() {
        return maxDamage > 0;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) {
        return (T) components.get(type);
    }

    public int method_7936() {
        return maxDamage;
    }

    public int method_7919() {
        return damage;
    }

    public boolean method_31574(class_1792 other) {
        return item == other;
    }

    public int method_7947() {
        return count;
    }
}
