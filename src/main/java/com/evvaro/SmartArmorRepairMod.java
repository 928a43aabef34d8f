/*
 * Common entry point that loads EvvaRoConfig on initialization and then logs through the logger
 * named by MOD_ID, the id the client also uses for its key category.
 */
package com.evvaro;

import com.evvaro.config.EvvaRoConfig;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmartArmorRepairMod implements ModInitializer {

    public static final String MOD_ID = "smartarmorrepair";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        EvvaRoConfig.load();
        LOGGER.info("Smart Armor Repair initialized (common)");
    }
}
