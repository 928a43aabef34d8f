package com.evvaro.hud;

import com.evvaro.SmartArmorRepairMod;
import com.evvaro.analyzer.ArmorAnalyzer;
import com.evvaro.analyzer.BottleAnalyzer;
import com.evvaro.calculator.BalanceCalculator;
import com.evvaro.config.EvvaRoConfig;
import com.evvaro.model.ArmorStatus;
import com.evvaro.model.RepairResult;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Renders the mod's HUD section using Fabric's {@link HudElementRegistry}.
 *
 * <p>The HUD shows:
 * <ul>
 *   <li>Title line</li>
 *   <li>Helmet/Chest/Leggings/Boots status (current, current -> target, or "OK")</li>
 *   <li>Whether all 4 pieces can be fully maxed</li>
 *   <li>Bottle count used</li>
 * </ul>
 *
 * <p><b>Customization:</b> Position and visual style are both config-driven:
 * <ul>
 *   <li>{@code hudX} - pixels from the left edge of the screen</li>
 *   <li>{@code hudY} - pixels from the top edge of the screen</li>
 *   <li>{@code hudStyle} - "TEXT" (classic lines) or "ICON" (item icons + text)</li>
 *   <li>{@code rowSpacing} - vertical pixels between rows</li>
 * </ul>
 */
@Environment(EnvType.CLIENT)
public final class EvvaRoHud {

    /**
     * Key the element is registered under in the HUD registry. Changing the namespace or path
     * registers it under a different key.
     */
    private static final class_2960 HUD_ID = class_2960.method_60655(SmartArmorRepairMod.MOD_ID, "smart_repair_hud");

    private static final String TITLE_LINE = "Smart Armor Repair";
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int OK_COLOR = 0xFF55FF55;

    /**
     * Icon rows assume a 16px square icon. Row text starts ICON_SIZE + 4 px right of x and is
     * centered against this height.
     */
    private static final int ICON_SIZE = 16;

    /**
     * How often to refresh the armor analysis, in frames.
     */
    private static final int REFRESH_INTERVAL = 10;

    // Position is read from config
    public static int getX() { return EvvaRoConfig.get().hudX; }
    /**
     * Position lives only in the config, so the HUD and the edit screen always read the same
     * values.
     */
    public static int getY() { return EvvaRoConfig.get().hudY; }

    /**
     * Negative coordinates are stored as 0, so setPosition(-5, 30) keeps (0, 30). The right and
     * bottom edges are not limited. Nothing is written to disk here.
     */
    public static void setPosition(int newX, int newY) {
        EvvaRoConfig config = EvvaRoConfig.get();
        config.hudX = Math.max(0, newX);
        config.hudY = Math.max(0, newY);
        // Saved to disk when the edit screen closes, not on every move
    }

    /**
     * valueOf is case-sensitive. Any stored name that matches no constant, such as "icon", renders
     * as TEXT.
     */
    public static HudStyle getStyle() {
        try {
            return HudStyle.valueOf(EvvaRoConfig.get().hudStyle);
        } catch (IllegalArgumentException e) {
            return HudStyle.TEXT;
        }
    }

    /**
     * An unrecognised stored style counts as TEXT, so cycling from it gives ICON. Unlike a
     * position change, the choice is saved at once.
     */
    public static void cycleStyle() {
        HudStyle next = (getStyle() == HudStyle.TEXT) ? HudStyle.ICON : HudStyle.TEXT;
        EvvaRoConfig.get().hudStyle = next.name();
        EvvaRoConfig.save();
    }

    private EvvaRoHud() {
        // prevent instantiation
    }

    /**
     * Register this HUD element with Fabric's HUD system.
     */
    public static void register() {
        // addLast puts this element after those already registered.
        HudElementRegistry.addLast(HUD_ID, EvvaRoHud::render);
    }

    // Cached render data - only recalculated occasionally, not every frame
    private static int frameCounter = 0;
    /**
     * Status and result are always replaced together, so the two always come from the same
     * refresh.
     */
    private static ArmorStatus cachedStatus = null;
    private static RepairResult cachedResult = null;

    /** The HUD element render callback. Called every frame by Fabric. */
    private static void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();

        // Don't render without a player or while the HUD is hidden
        if (client.field_1724 == null || client.field_1690.field_1842) {
            return;
        }

        // Only recalculate every N frames — saves a lot of CPU
        frameCounter++;
        // A null cache forces a calculation on the first drawn frame. After that, data refreshes
        // every REFRESH_INTERVAL frames, so the rate follows the frame rate: at 60 fps it
        // refreshes about 6 times a second. The counter does not advance on skipped frames. If it
        // overflows to negative, the remainder still hits 0 every tenth value.
        if (cachedStatus == null || (frameCounter % REFRESH_INTERVAL == 0)) {
            cachedStatus = ArmorAnalyzer.getFullArmorStatus();
            int bottleCount = BottleAnalyzer.getXPBottleCount();
            // The bottle count is read in the same refresh, so the amounts needed always match the
            // count shown.
            cachedResult = BalanceCalculator.calculate(cachedStatus, bottleCount);
        }

        // The style is read every frame, so cycleStyle takes effect on the next frame without
        // waiting for a refresh.
        if (getStyle() == HudStyle.ICON) {
            renderIconStyle(context, client, cachedStatus, cachedResult);
        } else {
            renderTextStyle(context, client, cachedStatus, cachedResult);
        }
    }

    // ===================== TEXT STYLE (classic) =====================

    private static void renderTextStyle(class_332 context,
                                        class_310 client,
                                        ArmorStatus status,
                                        RepairResult result) {
        class_327 tr = client.field_1772;
        int x = getX();
        int lineY = getY();
        // Every line, the title included, advances by this same spacing.
        int spacing = EvvaRoConfig.get().rowSpacing;

        // Title
        context.method_25303(tr, TITLE_LINE, x, lineY, TEXT_COLOR);
        lineY += spacing;

        // Helmet
        context.method_25303(tr, formatLine("Helmet", status.helmetPresent(), status.helmetCurrent(), result.helmetNeeded()),
                x, lineY, TEXT_COLOR);
        lineY += spacing;

        // Chest
        context.method_25303(tr, formatLine("Chest", status.chestPresent(), status.chestCurrent(), result.chestNeeded()),
                x, lineY, TEXT_COLOR);
        lineY += spacing;

        // Leggings
        context.method_25303(tr, formatLine("Leggings", status.leggingsPresent(), status.leggingsCurrent(), result.leggingsNeeded()),
                x, lineY, TEXT_COLOR);
        lineY += spacing;

        // Boots
        context.method_25303(tr, formatLine("Boots", status.bootsPresent(), status.bootsCurrent(), result.bootsNeeded()),
                x, lineY, TEXT_COLOR);
        lineY += spacing;

        // Full maxing message (only if all 4 pieces can be maxed)
        if (result.canFullyMaxAll() && EvvaRoConfig.get().showFullyMaxedMessage) {
            context.method_25303(tr, "All pieces can be fully maxed!", x, lineY, OK_COLOR);
            // When the maxed message is hidden, lineY stays put and the bottle line moves up into
            // its slot.
            lineY += spacing;
        }

        // Bottle count
        if (EvvaRoConfig.get().showBottleCount) {
            context.method_25303(tr, "(Bottles: " + result.bottleCountUsed() + ")", x, lineY, TEXT_COLOR);
        }
    }

    /**
     * A missing piece ignores current and needed. A needed value of zero or less shows current
     * with "(OK)".
     */
    private static String formatLine(String label, boolean present, int current, int needed) {
        if (!present) {
            return label + " -- (no armor)";
        }
        if (needed <= 0) {
            return label + " " + current + " (OK)";
        }
        // Shows the target, not the amount added. Current 120 with needed 30 gives "Helmet 120 ->
        // 150".
        return label + " " + current + " -> " + (current + needed);
    }

    // ===================== ICON STYLE (item icons) =====================

    private static void renderIconStyle(class_332 context,
                                        class_310 client,
                                        ArmorStatus status,
                                        RepairResult result) {
        class_327 tr = client.field_1772;
        int x = getX();
        int rowY = getY();

        // Icon style has no title row. Each call returns the y for the next row.
        rowY = drawIconRow(context, tr, x, status.helmetStack(),  status.helmetPresent(),  status.helmetCurrent(),  result.helmetNeeded(),  rowY);
        rowY = drawIconRow(context, tr, x, status.chestStack(),   status.chestPresent(),   status.chestCurrent(),   result.chestNeeded(),   rowY);
        rowY = drawIconRow(context, tr, x, status.leggingsStack(), status.leggingsPresent(), status.leggingsCurrent(), result.leggingsNeeded(), rowY);
        rowY = drawIconRow(context, tr, x, status.bootsStack(),   status.bootsPresent(),   status.bootsCurrent(),   result.bootsNeeded(),   rowY);

        // Adds a 2px gap between the last icon row and the text lines below it.
        rowY += 2;

        if (result.canFullyMaxAll() && EvvaRoConfig.get().showFullyMaxedMessage) {
            context.method_25303(tr, "All pieces can be fully maxed!", x, rowY, OK_COLOR);
            rowY += EvvaRoConfig.get().rowSpacing;
        }

        if (EvvaRoConfig.get().showBottleCount) {
            context.method_25303(tr, "(Bottles: " + result.bottleCountUsed() + ")", x, rowY, TEXT_COLOR);
        }
    }

    private static int drawIconRow(class_332 context, class_327 tr, int x,
                                   class_1799 stack, boolean present,
                                   int current, int needed, int rowY) {
        // The icon is skipped for absent pieces and for stacks whose method_7960 check is true.
        // The status text is drawn either way.
        if (present && !stack.method_7960()) {
            context.method_51427(stack, x, rowY);
        }

        // Green only when the piece is present and needs nothing. Absent pieces stay white.
        int textColor = (present && needed <= 0) ? OK_COLOR : TEXT_COLOR;

        String text;
        if (!present) {
            text = "--";
        } else if (needed <= 0) {
            text = current + " (OK)";
        } else {
            text = current + " -> " + (current + needed);
        }

        // Vertically center the text against the icon
        int textY = rowY + (ICON_SIZE - tr.field_2000) / 2;
        // (ICON_SIZE - tr.field_2000) / 2 uses integer division. If tr.field_2000 were 9, the text
        // would sit 3px below the row top. The text begins 4px past the icon.
        context.method_25303(tr, text, x + ICON_SIZE + 4, textY, textColor);

        // If rowSpacing is below ICON_SIZE, consecutive icons overlap.
        return rowY + EvvaRoConfig.get().rowSpacing;
    }
}
