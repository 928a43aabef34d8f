/*
 * Client entry point. It registers the HUD, then four key bindings in one category built from the
 * mod id and "main", then a handler that runs at the end of every client tick. That handler turns
 * each binding into an action: opening the HUD edit screen or the config screen, forcing a fresh
 * balance target, or cycling the HUD style.
 */
package com.evvaro;

import com.evvaro.analyzer.ArmorAnalyzer;
import com.evvaro.analyzer.BottleAnalyzer;
import com.evvaro.calculator.BalanceCalculator;
import com.evvaro.config.EvvaRoConfigScreen;
import com.evvaro.hud.EvvaRoHud;
import com.evvaro.hud.EvvaRoHudEditScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class SmartArmorRepairClient implements ClientModInitializer {

    /**
     * One category is shared by all four bindings, so they are grouped together; it is built once,
     * when the class loads.
     */
    private static final class_304.class_11900 CATEGORY =
            class_304.class_11900.method_74698(class_2960.method_60655(SmartArmorRepairMod.MOD_ID, "main"));

    /**
     * The bindings are static fields so the tick handler registered below can poll them; they stay
     * null until onInitializeClient has run.
     */
    private static class_304 moveHudKey;
    private static class_304 recalculateKey;
    private static class_304 toggleStyleKey;
    private static class_304 openConfigKey;

    @Override
    public void onInitializeClient() {
        EvvaRoHud.register();

        // All keys start unbound (-1)
        moveHudKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.smartarmorrepair.move_hud",
                class_3675.class_307.field_1668,
                -1,
                CATEGORY));

        recalculateKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.smartarmorrepair.recalculate",
                class_3675.class_307.field_1668,
                -1,
                CATEGORY));

        toggleStyleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.smartarmorrepair.toggle_style",
                class_3675.class_307.field_1668,
                -1,
                CATEGORY));

        openConfigKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.smartarmorrepair.open_config",
                class_3675.class_307.field_1668,
                -1,
                CATEGORY));

        // Each while loop repeats its action for as long as method_1436 returns true, so one
        // action can run more than once in a single tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (moveHudKey.method_1436()) {
                // The action happens only when field_1755 is null, so pressing the key while
                // field_1755 is set does nothing; the config key below follows the same rule.
                if (client.field_1755 == null) {
                    client.method_1507(new EvvaRoHudEditScreen());
                }
            }
            while (recalculateKey.method_1436()) {
                // This is skipped when field_1724 is null. Calling recalculate directly, rather
                // than calculate, replaces the frozen target even when the bottle count has not
                // changed.
                if (client.field_1724 != null) {
                    BalanceCalculator.recalculate(
                            ArmorAnalyzer.getFullArmorStatus(),
                            BottleAnalyzer.getXPBottleCount());
                }
            }
            while (toggleStyleKey.method_1436()) {
                // Style cycling has no guard, so it works whatever field_1755 holds.
                EvvaRoHud.cycleStyle();
            }
            while (openConfigKey.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(new EvvaRoConfigScreen());
                }
            }
        });
    }
}
