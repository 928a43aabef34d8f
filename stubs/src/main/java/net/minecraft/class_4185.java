// Stand-in for Minecraft's ButtonWidget, which no registry here serves: a labelled box that runs
// its action when pressed, unless it is inactive.
package net.minecraft;

/**
 * A press runs the action only while field_22763 is set. A builder never given bounds makes a 0x0
 * button, unlike Minecraft's builder, which defaults to 150 by 20.
 */
public class class_4185 {
    public boolean field_22763 = true;
    public final int x, y, width, height;
    private class_2561 message;
    private final PressAction onPress;

    private class_4185(class_2561 message, PressAction onPress, int x, int y, int width, int height) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static Builder method_46430(class_2561 message, PressAction onPress) {
        return new Builder(message, onPress);
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public String label() {
        return message.toString();
    }

    public boolean contains(int mouseX, int mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public void press() {
        if (field_22763) {
            onPress.onPress(this);
        }
    }

    void render(class_332 context) {
        context.calls.add(String.format("button (%d, %d) %dx%d [%s] %s",
                x, y, width, height, message, field_22763 ? "active" : "inactive"));
    }

    public interface PressAction {
        void onPress(class_4185 button);
    }

    public static class Builder {
        private final class_2561 message;
        private final PressAction onPress;
        private int x, y, width, height;

        private Builder(class_2561 message, PressAction onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(message, onPress, x, y, width, height);
        }
    }
}
