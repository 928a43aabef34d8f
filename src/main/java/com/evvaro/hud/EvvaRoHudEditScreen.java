/*
 * Lets the player move the HUD by dragging a highlighted box drawn over it. Each render call first
 * runs updateDrag, which polls the mouse through GLFW and moves the HUD via EvvaRoHud.setPosition,
 * then draws the box at the new position. Positions, including the reset button's (10, 10), stay
 * in memory until EvvaRoConfig.save runs in method_25432.
 */
package com.evvaro.hud;

import com.evvaro.config.EvvaRoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * Drag screen for positioning the Smart Armor Repair HUD.
 *
 * Features:
 * - Drag the HUD to reposition it (Esc to save position)
 * - Reset HUD position back to default
 *
 * The position is changed live and saved to config when the screen closes.
 */
@Environment(EnvType.CLIENT)
public class EvvaRoHudEditScreen extends class_437 {

    private boolean dragging = false;
    /**
     * Cursor offset from the HUD origin, fixed when a drag starts so the box does not jump: HUD at
     * (20, 30) and a press at (25, 40) give (5, 10), so a cursor at (105, 90) puts the HUD at
     * (100, 80).
     */
    private int dragOffsetX, dragOffsetY;

    /**
     * Used by both the highlight fill and the hit test in updateDrag, so the visible box and the
     * grab area match.
     */
    private static final int PANEL_WIDTH = 160;
    private static final int PANEL_HEIGHT = 55;
    private static final int HIGHLIGHT_COLOR = 0x5500FF00;

    public EvvaRoHudEditScreen() {
        super(class_2561.method_43470("Move Smart Repair HUD"));
    }

    @Override
    protected void method_25426() {
        int buttonWidth = 200;
        int buttonHeight = 20;
        int x = (this.field_22789 - buttonWidth) / 2;
        int y = this.field_22790 - 45;

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Reset HUD Position"),
                btn -> EvvaRoHud.setPosition(10, 10)
        ).method_46434(x, y, buttonWidth, buttonHeight).method_46431());
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25432() {
        // Save everything to disk when closing the screen
        EvvaRoConfig.save();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        updateDrag(mouseX, mouseY);

        int hudX = EvvaRoHud.getX();
        int hudY = EvvaRoHud.getY();

        // Draw highlight around HUD
        context.method_25294(hudX - 4, hudY - 4, hudX + PANEL_WIDTH, hudY + PANEL_HEIGHT, HIGHLIGHT_COLOR);

        // Instructions
        context.method_25303(field_22793, "Drag the highlighted box to move - Esc to save & close",
                10, this.field_22790 - 20, 0xFFFFFFFF);
    }

    private void updateDrag(int mouseX, int mouseY) {
        long windowHandle = class_310.method_1551().method_22683().method_4490();
        // Polled every frame; GLFW button 0 is the left button and 1 is GLFW_PRESS.
        boolean mouseDown = GLFW.glfwGetMouseButton(windowHandle, 0) == 1;

        int hudX = EvvaRoHud.getX();
        int hudY = EvvaRoHud.getY();

        if (!mouseDown) {
            dragging = false;
            return;
        }

        boolean inside = mouseX >= hudX - 4 && mouseX <= hudX + PANEL_WIDTH &&
                mouseY >= hudY - 4 && mouseY <= hudY + PANEL_HEIGHT;

        if (!dragging && inside) {
            dragging = true;
            dragOffsetX = mouseX - hudX;
            dragOffsetY = mouseY - hudY;
        }

        if (dragging) {
            // setPosition clamps each coordinate to at least 0, so dragging past the left or top
            // edge pins the HUD there.
            EvvaRoHud.setPosition(mouseX - dragOffsetX, mouseY - dragOffsetY);
        }
    }

}
