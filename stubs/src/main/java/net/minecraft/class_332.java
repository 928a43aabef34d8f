// Stand-in for Minecraft's DrawContext, which no registry here serves: nothing is rendered; each
// draw call is written down as a line of text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> calls = new ArrayList<>();

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        calls.add(String.format("text (%d, %d) #%08X %s", x, y, color, text));
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        calls.add(String.format("centred text (%d, %d) #%08X %s", centerX, y, color, text));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        calls.add(String.format("item (%d, %d) %s", x, y, stack.item.id));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        calls.add(String.format("fill (%d, %d) to (%d, %d) #%08X", x1, y1, x2, y2, color));
    }
}
