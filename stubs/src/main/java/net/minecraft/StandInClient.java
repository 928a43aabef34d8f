// The stand-in client: does Fabric Loader's part (reads fabric.mod.json, runs each main, then each
// client entrypoint) and the game's part (plays the world from commands on standard input, one a
// line, printing what is drawn). It is no game: nothing is rendered and there is no world.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;

public final class StandInClient {
    private final class_310 client = class_310.method_1551();
    private final class_1041 window = client.method_22683();
    private final Map<String, class_1792> items = new HashMap<>(Map.of("experience_bottle", class_1802.field_8287));
    private final Map<String, String> language = new HashMap<>();

    public static void main(String[] args) throws Exception {
        StandInClient game = new StandInClient();
        game.loadMods();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            game.run(line.trim());
        }
    }

    private void loadMods() throws Exception {
        JsonObject mod = readJson("fabric.mod.json");
        // A mod without assets/<id>/lang/en_us.json makes startup fail here with a null stream,
        // whereas the game only shows untranslated keys.
        readJson("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()
                .forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Each main and client entry must be a class name string, and both lists must exist;
        // Fabric Loader also accepts entries as objects with adapter and value and treats a
        // missing list as empty.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
    }

    private static JsonObject readJson(String resource) throws Exception {
        try (Reader reader = new InputStreamReader(
                StandInClient.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static Object create(JsonElement className) throws Exception {
        // Only a public no-argument constructor is tried; Fabric Loader can also name a static
        // field or method with Class::member.
        return Class.forName(className.getAsString()).getConstructor().newInstance();
    }

    private void run(String line) {
        if (line.isEmpty() || line.startsWith("#")) {
            return;
        }
        System.out.println("> " + line);
        String[] a = line.split("\\s+");
        try {
            switch (a[0]) {
                case "join" -> client.field_1724 = new class_746();
                case "leave" -> client.field_1724 = null;
                case "wear" -> inventory().setStack(slot(a[1]).inventorySlot,
                        a[2].equals("none") ? class_1799.field_8037 : armor(a[1], a[2], a[3]));
                case "put" -> inventory().setStack(Integer.parseInt(a[1]),
                        a[2].equals("none") ? class_1799.field_8037
                                : a[2].equals("armor") ? armor(a[3], a[4], a[5])
                                : new class_1799(items.computeIfAbsent(a[2], class_1792::new), Integer.parseInt(a[3]), 0, 0));
                case "bind" -> binding(a[1]).boundCode = Integer.parseInt(a[2]);
                case "key" -> {
                    int code = Integer.parseInt(a[1]);
                    client.field_1690.keyBindings.forEach(binding -> binding.onKeyPressed(code));
                    tick();
                }
                case "tick" -> tick();
                case "keys" -> client.field_1690.keyBindings.forEach(binding -> System.out.println(
                        language.getOrDefault(binding.translationKey, binding.translationKey) + " ("
                        + language.getOrDefault(binding.category.translationKey(), binding.category.translationKey()) + "): "
                        + (binding.boundCode == -1 ? "unbound" : "key " + binding.boundCode)));
                case "f1" -> client.field_1690.field_1842 = !client.field_1690.field_1842;
                case "frame" -> frame();
                case "mouse" -> mouse(Integer.parseInt(a[1]), Integer.parseInt(a[2]), a[3]);
                case "click" -> click(line.substring("click".length()).trim());
                case "esc" -> {
                    if (client.field_1755 != null) {
                        client.field_1755.method_25419();
                    }
                }
                default -> System.out.println("unknown command: " + a[0]);
            }
        } catch (NumberFormatException e) {
            System.out.println("bad number in: " + line);
        } catch (IllegalArgumentException | IllegalStateException | IndexOutOfBoundsException e) {
            System.out.println("cannot do: " + line);
        }
    }

    private class_1661 inventory() {
        if (client.field_1724 == null) {
            throw new IllegalStateException("no player");
        }
        return client.field_1724.method_31548();
    }

    private static class_1304 slot(String name) {
        return switch (name) {
            case "head" -> class_1304.field_6169;
            case "chest" -> class_1304.field_6174;
            case "legs" -> class_1304.field_6172;
            case "feet" -> class_1304.field_6166;
            default -> throw new IllegalArgumentException(name);
        };
    }

    private class_1799 armor(String slotName, String max, String damage) {
        class_1304 slot = slot(slotName);
        return new class_1799(items.computeIfAbsent("armor_" + slotName, class_1792::new), 1,
                Integer.parseInt(max), Integer.parseInt(damage)).set(class_9334.field_54196, new class_10192(slot));
    }

    private class_304 binding(String translationKey) {
        return client.field_1690.keyBindings.stream().filter(binding -> binding.translationKey.equals(translationKey))
                .findFirst().orElseThrow(() -> new IllegalArgumentException(translationKey));
    }

    private void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
    }

    private void frame() {
        class_332 context = new class_332();
        for (HudElement element : HudElementRegistry.ELEMENTS.values()) {
            element.render(context, new class_9779());
        }
        if (client.field_1755 != null) {
            client.field_1755.method_25394(context, window.mouseX, window.mouseY, 0f);
        }
        context.calls.forEach(System.out::println);
    }

    /** A press of the primary button over an active button presses it, as a click does in the game. */
    private void mouse(int x, int y, String button) {
        boolean down = switch (button) {
            case "down" -> true;
            case "up" -> false;
            default -> throw new IllegalArgumentException(button);
        };
        window.mouseX = x;
        window.mouseY = y;
        if (down && !window.primaryButtonDown && client.field_1755 != null) {
            client.field_1755.buttons.stream().filter(b -> b.field_22763 && b.contains(x, y))
                    .findFirst().ifPresent(class_4185::press);
        }
        window.primaryButtonDown = down;
        frame();
    }

    private void click(String label) {
        if (client.field_1755 == null) {
            throw new IllegalStateException("no screen");
        }
        client.field_1755.buttons.stream().filter(b -> b.field_22763 && b.label().equals(label))
                .findFirst().orElseThrow(() -> new IllegalArgumentException(label)).press();
    }
}
