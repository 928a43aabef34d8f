// Stand-in for Minecraft's Screen, which no registry here serves: it is sized and filled when
// shown, draws its buttons and closes by setting no screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    public final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    void init(class_310 client, int width, int height) {
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        buttons.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25432() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 button : buttons) {
            button.render(context);
        }
    }

    protected <T> T method_37063(T child) {
        if (child instanceof class_4185 button) {
            buttons.add(button);
        }
        return child;
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }
}
