// Stand-in for LWJGL's GLFW binding, which needs a native window and a real mouse: it answers
// from the stand-in client's window and its primary button.
package org.lwjgl.glfw;

import net.minecraft.class_1041;
import net.minecraft.class_310;

public final class GLFW {
    private GLFW() {}

    public static int glfwGetMouseButton(long window, int button) {
        class_1041 shown = class_310.method_1551().method_22683();
        return window == shown.method_4490() && button == 0 && shown.primaryButtonDown ? 1 : 0;
    }
}
