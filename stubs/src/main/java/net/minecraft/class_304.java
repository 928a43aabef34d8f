// Stand-in for Minecraft's KeyBinding, which no registry here serves: it counts the presses of
// its bound key and hands them out one at a time.
package net.minecraft;

public class class_304 {
    public final String translationKey;
    public final class_11900 category;
    public int boundCode;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.boundCode = code;
        this.category = category;
    }

    /** The game's key handler: a press of the bound key is counted. */
    public void onKeyPressed(int code) {
        if (code == boundCode && code != -1) {
            timesPressed++;
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** Stand-in for KeyBinding.Category. */
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }

        public String translationKey() {
            return "key.category." + id.namespace + "." + id.path;
        }
    }
}
