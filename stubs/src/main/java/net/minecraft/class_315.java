// Stand-in for Minecraft's GameOptions, which no registry here serves: the HUD-hidden flag (F1)
// and the key bindings shown in Controls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_315 {
    public boolean field_1842;
    public final List<class_304> keyBindings = new ArrayList<>();
}
