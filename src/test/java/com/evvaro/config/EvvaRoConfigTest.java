/*
 * Checks how EvvaRoConfig and EvvaRoHud handle a config file that does not parse and a stored
 * style that is not recognised.
 */
package com.evvaro.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evvaro.hud.EvvaRoHud;
import com.evvaro.hud.HudStyle;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class EvvaRoConfigTest {

    private static final Path FILE = Path.of("config", "smartarmorrepair.json");

    @Test
    void aFileThatDoesNotParseIsKeptAndTheDefaultsAreUsed() throws Exception {
        Files.createDirectories(FILE.getParent());
        // Truncated JSON makes Gson fail, so load keeps the defaults and leaves the file's text
        // untouched.
        Files.writeString(FILE, "{ hudX: 5, ");
        EvvaRoConfig.load();
        assertEquals(10, EvvaRoConfig.get().hudX);
        assertEquals(6.0, EvvaRoConfig.get().durabilityPerBottle);
        assertEquals("{ hudX: 5, ", Files.readString(FILE));
    }

    @Test
    void anUnknownStoredStyleIsDrawnAsTextAndCyclesToIcon() {
        // Lower-case "icon" does not match the stored spelling, so the HUD draws as text and the
        // next style is ICON.
        EvvaRoConfig.get().hudStyle = "icon";
        assertEquals(HudStyle.TEXT, EvvaRoHud.getStyle());
        EvvaRoHud.cycleStyle();
        assertEquals("ICON", EvvaRoConfig.get().hudStyle);
    }
}
