package com.evvaro.config;

import com.evvaro.SmartArmorRepairMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's settings, kept as JSON in smartarmorrepair.json in the game's config folder. The
 * defaults match the reset buttons of the config and HUD edit screens.
 */
public class EvvaRoConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static EvvaRoConfig instance = new EvvaRoConfig();

    public int hudX = 10;
    public int hudY = 10;
    public String hudStyle = "TEXT";
    public int rowSpacing = 18;
    public double durabilityPerBottle = 6.0;
    public boolean showFullyMaxedMessage = true;
    public boolean showBottleCount = true;

    public static EvvaRoConfig get() {
        return instance;
    }

    /**
     * Reads the file, or writes the defaults when there is none. A file that does not parse is
     * logged and left as it is, and the defaults are used.
     */
    public static void load() {
        Path file = file();
        instance = new EvvaRoConfig();
        if (!Files.exists(file)) {
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            EvvaRoConfig loaded = GSON.fromJson(reader, EvvaRoConfig.class);
            if (loaded != null) {
                instance = loaded;
            }
        } catch (IOException | JsonParseException e) {
            SmartArmorRepairMod.LOGGER.error("Could not read {}, using the defaults: {}", file, e.toString());
        }
    }

    public static void save() {
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(instance, writer);
            }
        } catch (IOException e) {
            SmartArmorRepairMod.LOGGER.error("Could not write {}: {}", file, e.toString());
        }
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("smartarmorrepair.json");
    }
}
