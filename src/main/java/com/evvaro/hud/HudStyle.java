package com.evvaro.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Two interchangeable visual layouts for the Smart Armor Repair HUD overlay.
 * Selected via the {@code hudStyle} field of {@link com.evvaro.config.EvvaRoConfig}.
 *
 * <ul>
 *   <li>{@link #TEXT} — a title followed by one text line per armor piece.</li>
 *   <li>{@link #ICON} — each piece is rendered as its item icon followed by a short
 *       status text beside it.</li>
 * </ul>
 */
@Environment(EnvType.CLIENT)
public enum HudStyle {
    /** Vertical text-only HUD. Used as the fallback for unknown config values. */
    TEXT,
    /** Armor icons + status text. */
    ICON
}
