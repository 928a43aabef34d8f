/*
 * A settings screen whose buttons change EvvaRoConfig fields in place and call EvvaRoConfig.save
 * right after each change. Each button then rewrites its own text or a label's text from the
 * stored value. method_25426 lays the controls out top to bottom from a running y. The text
 * helpers read the config each time they are called, so no value is cached on the screen. HUD
 * style is the exception: it is changed and read through EvvaRoHud rather than through a config
 * field.
 */
package com.evvaro.config;

import com.evvaro.hud.HudStyle;
import com.evvaro.hud.EvvaRoHud;
import com.evvaro.hud.EvvaRoHudEditScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class EvvaRoConfigScreen extends class_437 {

    /**
     * These are the limits for durabilityPerBottle; adjustRate clamps every step into this range.
     */
    private static final double MIN_RATE = 1.0;
    private static final double MAX_RATE = 20.0;
    private static final double RATE_STEP = 0.5;

    /**
     * These are the same kind of limits for rowSpacing, which moves 2 at a time.
     */
    private static final int MIN_SPACING = 10;
    private static final int MAX_SPACING = 40;
    private static final int SPACING_STEP = 2;

    /**
     * rateLabelButton and spacingLabelButton are rewritten by the adjust and reset helpers; the
     * other buttons update themselves through their own button argument.
     */
    private class_4185 styleButton;
    private class_4185 rateLabelButton;
    private class_4185 spacingLabelButton;
    private class_4185 maxedMessageButton;
    private class_4185 bottleCountButton;

    public EvvaRoConfigScreen() {
        super(class_2561.method_43470("Smart Armor Repair - Config"));
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        // The first row starts 145 above the vertical centre. y then grows by 24 between rows of a
        // section and by 30 before the next section.
        int y = this.field_22790 / 2 - 145;

        styleButton = class_4185.method_46430(styleButtonText(), button -> {
            EvvaRoHud.cycleStyle();
            // The new text is read back through EvvaRoHud.getStyle, so the button shows the style
            // that was actually set.
            button.method_25355(styleButtonText());
        }).method_46434(centerX - 100, y, 200, 20).method_46431();
        this.method_37063(styleButton);
        y += 30;

        // -- durability rate section --
        rateLabelButton = class_4185.method_46430(rateLabelText(), button -> {})
                .method_46434(centerX - 100, y, 200, 20)
                .method_46431();
        // With an empty action and field_22763 set to false, this button only shows the current
        // rate, which the rate helpers refresh; the spacing label below works the same way.
        rateLabelButton.field_22763 = false;
        this.method_37063(rateLabelButton);
        y += 24;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("-"), button -> adjustRate(-RATE_STEP))
                .method_46434(centerX - 100, y, 40, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset to Default"), button -> resetRate())
                .method_46434(centerX - 50, y, 100, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), button -> adjustRate(RATE_STEP))
                .method_46434(centerX + 60, y, 40, 20).method_46431());
        y += 30;

        // -- HUD row spacing section --
        spacingLabelButton = class_4185.method_46430(spacingLabelText(), button -> {})
                .method_46434(centerX - 100, y, 200, 20)
                .method_46431();
        spacingLabelButton.field_22763 = false;
        this.method_37063(spacingLabelButton);
        y += 24;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("-"), button -> adjustSpacing(-SPACING_STEP))
                .method_46434(centerX - 100, y, 40, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset to Default"), button -> resetSpacing())
                .method_46434(centerX - 50, y, 100, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), button -> adjustSpacing(SPACING_STEP))
                .method_46434(centerX + 60, y, 40, 20).method_46431());
        y += 30;

        // This passes a new EvvaRoHudEditScreen to method_1507, the same call the move-HUD key
        // makes.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Move HUD Position"),
                button -> class_310.method_1551().method_1507(new EvvaRoHudEditScreen()))
                .method_46434(centerX - 100, y, 200, 20).method_46431());
        y += 24;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset HUD Position"), button -> {
            EvvaRoConfig config = EvvaRoConfig.get();
            // The HUD goes back to 10,10 and the config is saved. No label here shows the
            // position, so nothing is refreshed.
            config.hudX = 10;
            config.hudY = 10;
            EvvaRoConfig.save();
        }).method_46434(centerX - 100, y, 200, 20).method_46431());
        y += 30;

        // "Fully Maxed" message toggle
        maxedMessageButton = class_4185.method_46430(maxedMessageButtonText(), button -> {
            EvvaRoConfig config = EvvaRoConfig.get();
            config.showFullyMaxedMessage = !config.showFullyMaxedMessage;
            EvvaRoConfig.save();
            button.method_25355(maxedMessageButtonText());
        }).method_46434(centerX - 100, y, 200, 20).method_46431();
        this.method_37063(maxedMessageButton);
        y += 24;

        // bottle count toggle
        bottleCountButton = class_4185.method_46430(bottleCountButtonText(), button -> {
            EvvaRoConfig config = EvvaRoConfig.get();
            config.showBottleCount = !config.showBottleCount;
            EvvaRoConfig.save();
            button.method_25355(bottleCountButtonText());
        }).method_46434(centerX - 100, y, 200, 20).method_46431();
        this.method_37063(bottleCountButton);
        y += 30;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> this.method_25419())
                .method_46434(centerX - 100, y, 200, 20).method_46431());
    }

    private void adjustRate(double delta) {
        EvvaRoConfig config = EvvaRoConfig.get();
        // The sum is clamped after adding; for example, 19.8 + 0.5 = 20.3 is stored as 20.0, and
        // stepping down from 1.0 stays at 1.0.
        config.durabilityPerBottle = Math.max(MIN_RATE, Math.min(MAX_RATE, config.durabilityPerBottle + delta));
        EvvaRoConfig.save();
        rateLabelButton.method_25355(rateLabelText());
    }

    private void resetRate() {
        EvvaRoConfig config = EvvaRoConfig.get();
        // The reset value is 6.0; the label prints the double as is, for example "Durability per
        // Bottle: 6.0".
        config.durabilityPerBottle = 6.0;
        EvvaRoConfig.save();
        rateLabelButton.method_25355(rateLabelText());
    }

    private void adjustSpacing(int delta) {
        EvvaRoConfig config = EvvaRoConfig.get();
        // For example, 39 + 2 = 41 is stored as 40.
        config.rowSpacing = Math.max(MIN_SPACING, Math.min(MAX_SPACING, config.rowSpacing + delta));
        EvvaRoConfig.save();
        spacingLabelButton.method_25355(spacingLabelText());
    }

    private void resetSpacing() {
        EvvaRoConfig config = EvvaRoConfig.get();
        // The reset value for row spacing is 18.
        config.rowSpacing = 18;
        EvvaRoConfig.save();
        spacingLabelButton.method_25355(spacingLabelText());
    }

    private class_2561 styleButtonText() {
        HudStyle style = EvvaRoHud.getStyle();
        // Any style other than HudStyle.ICON is labelled Text.
        String name = style == HudStyle.ICON ? "Icon" : "Text";
        return class_2561.method_43470("HUD Style: " + name);
    }

    private class_2561 rateLabelText() {
        double rate = EvvaRoConfig.get().durabilityPerBottle;
        return class_2561.method_43470("Durability per Bottle: " + rate);
    }

    private class_2561 spacingLabelText() {
        int spacing = EvvaRoConfig.get().rowSpacing;
        return class_2561.method_43470("HUD Row Spacing: " + spacing + "px");
    }

    private class_2561 maxedMessageButtonText() {
        boolean shown = EvvaRoConfig.get().showFullyMaxedMessage;
        return class_2561.method_43470("\"Fully Maxed\" Message: " + (shown ? "ON" : "OFF"));
    }

    private class_2561 bottleCountButtonText() {
        boolean shown = EvvaRoConfig.get().showBottleCount;
        return class_2561.method_43470("Bottle Count Display: " + (shown ? "ON" : "OFF"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // This runs after the base method_25394 with field_22785 at centre x, 175 above the
        // vertical centre, which is 30 above the style button.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 175, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
