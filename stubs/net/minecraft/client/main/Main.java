// Stand-in of the start of Minecraft 26.1 with Fabric Loader: loads the mod, then plays typed lines.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Path;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;

public class Main {
    /**
     * Unlike Minecraft's Main, this reads commands from standard input and honours only a leading
     * --gameDir pair.
     */
    public static void main(String[] args) throws Exception {
        run(new BufferedReader(new InputStreamReader(System.in)), System.out,
                Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "."));
    }

    public static void run(BufferedReader in, PrintStream out, Path gameDir) throws Exception {
        FabricLoader.getInstance().setGameDir(gameDir);
        // Emptied so that each run in one JVM starts without earlier listeners.
        ClientTickEvents.END_CLIENT_TICK.listeners().clear();
        HudElementRegistry.ELEMENTS.clear();
        KeyMapping.REGISTERED.clear();
        Minecraft client = new Minecraft();
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream(
                "/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints");
        // Every main entrypoint runs before any client one, each through its no-argument
        // constructor; Fabric Loader also accepts other entrypoint forms.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance())
                    .onInitializeClient();
        }
        double mouseX = 0;
        double mouseY = 0;
        int button = 0;
        for (String line; (line = in.readLine()) != null;) {
            out.println("> " + line);
            String[] words = line.trim().split("\\s+");
            String command = String.join(" ", words);
            if (command.equals("press f1")) {
                client.options.hideGui = !client.options.hideGui;
            } else if (command.matches("press [a-z]")) {
                if (client.screen == null) {
                    KeyMapping.click(Character.toUpperCase(words[1].charAt(0)));
                }
            } else if (command.equals("press esc")) {
                if (client.screen != null) {
                    client.screen.onClose();
                }
            } else if (command.matches("wait \\d{1,9}")) {
                Thread.sleep(Long.parseLong(words[1]));
            } else if (command.matches("click -?\\d+ -?\\d+( \\d)?|(drag|release) -?\\d+ -?\\d+")) {
                double x = Integer.parseInt(words[1]);
                double y = Integer.parseInt(words[2]);
                if (words[0].equals("click")) {
                    button = words.length > 3 ? Integer.parseInt(words[3]) : 0;
                }
                MouseButtonEvent event = new MouseButtonEvent(x, y, button);
                if (client.screen == null) {
                    // with no screen open, the mouse acts on the world, which this stand-in does not have
                } else if (words[0].equals("click")) {
                    client.screen.mouseClicked(event, false);
                } else if (words[0].equals("drag")) {
                    client.screen.mouseDragged(event, x - mouseX, y - mouseY);
                } else {
                    client.screen.mouseReleased(event);
                }
                mouseX = x;
                mouseY = y;
            } else {
                out.println("not understood: " + line);
            }
            // One tick and one frame follow each command, rather than Minecraft's 20 ticks per
            // second.
            ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(client));
            GuiGraphicsExtractor frame = new GuiGraphicsExtractor();
            HudElementRegistry.ELEMENTS.values()
                    .forEach(element -> element.extractRenderState(frame, DeltaTracker.ZERO));
            if (client.screen != null) {
                client.screen.extractRenderState(frame, (int) mouseX, (int) mouseY, 0);
            }
            frame.drawn.forEach(text -> out.println("  " + text));
        }
    }
}
