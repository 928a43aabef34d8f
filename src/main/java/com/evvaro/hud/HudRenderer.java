package com.evvaro.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Has no members; all HUD drawing is done in EvvaRoHud.
 */
@Environment(EnvType.CLIENT)
public class HudRenderer {}
