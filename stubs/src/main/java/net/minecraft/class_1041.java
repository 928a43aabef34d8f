// Stand-in for Minecraft's Window, which no registry here serves: a 960x540 GUI-scaled window
// whose cursor and primary button the stand-in client sets.
package net.minecraft;

public class class_1041 {
    public final int scaledWidth = 960;
    public final int scaledHeight = 540;
    public int mouseX;
    public int mouseY;
    public boolean primaryButtonDown;

    public long method_4490() {
        return 1L;
    }
}
