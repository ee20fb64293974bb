/*
 * Runs a client-side stopwatch that is drawn on the HUD. Key presses are drained at the end of
 * every client tick to open the settings screen, start or pause, or reset the timer, and a HUD
 * callback formats and draws the elapsed time each frame. The five public static display settings
 * are shared with the two settings screens, which change them directly. Those settings are loaded
 * from a JSON file in the Fabric config folder at client start, and the screens call saveConfig to
 * write them back.
 */
package games.timermod;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.platform.InputConstants;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public class TimerMod261Client implements ClientModInitializer {
    /**
     * Display settings read by the HUD callback and both screens, and persisted by saveConfig and
     * loadConfig; the color is ARGB.
     */
    public static boolean showTimer = true;
    public static int timerColor = 0xFF00FF00; // Green
    /**
     * Percent; the HUD divides by 100 to get the draw scale factor.
     */
    public static int timerScale = 100; // 100%
    /**
     * timerX and timerY are the top-left corner of the text in unscaled screen pixels.
     */
    public static int timerX = 10;
    public static int timerY = 10;

    /**
     * While running, startTime is a shifted origin so that now minus startTime is the total
     * elapsed time; while paused, elapsedMillis holds the frozen total.
     */
    private boolean isRunning = false;
    private long startTime = 0;
    private long elapsedMillis = 0;

    private static KeyMapping startStopKey;
    private static KeyMapping resetKey;
    private static KeyMapping uiKey;

    @Override
    public void onInitializeClient() {
        // Settings are loaded before the HUD element is registered, so the first frame already
        // uses saved values.
        loadConfig();

        KeyMapping.Category timerCategory = KeyMapping.Category.register(Identifier.parse("timermod:general"));

        startStopKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.timermod.start_stop", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_O, timerCategory));
        resetKey = KeyMappingHelper
                .registerKeyMapping(new KeyMapping("key.timermod.reset", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_P,
                        timerCategory));
        uiKey = KeyMappingHelper
                .registerKeyMapping(new KeyMapping("key.timermod.ui", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_U,
                        timerCategory));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each loop drains all clicks queued since the last tick, so two start/stop presses
            // within one tick start and then stop again.
            while (uiKey.consumeClick()) {
                client.setScreen(new TimerSettingsScreen(client.screen));
            }

            while (startStopKey.consumeClick()) {
                if (isRunning) {
                    isRunning = false;
                    // Freeze the total so the display stops advancing.
                    elapsedMillis = System.currentTimeMillis() - startTime;
                } else {
                    isRunning = true;
                    // Resume by back-dating the origin: paused at 5000 ms and resumed at wall time
                    // T gives startTime T-5000, so at T+1000 the display reads 6000.
                    startTime = System.currentTimeMillis() - elapsedMillis;
                }
            }

            // Reset is handled after start/stop in the same tick, so it wins; startTime is left
            // stale but is recomputed on the next start.
            while (resetKey.consumeClick()) {
                isRunning = false;
                elapsedMillis = 0;
            }
        });

        HudElementRegistry.addLast(Identifier.parse("timermod:timer"), (drawContext, deltaTracker) -> {
            Minecraft client = Minecraft.getInstance();
            // Nothing is drawn when the GUI is hidden or the timer is switched off.
            if (client.options.hideGui || !showTimer) {
                return;
            }

            long displayTime = elapsedMillis;
            if (isRunning) {
                displayTime = System.currentTimeMillis() - startTime;
            }

            // Example: 3723456 ms gives 1 hour, 2 minutes, 3 seconds and 456 ms, shown as
            // "1:02:03.456"; under an hour the hours field is dropped.
            long milliseconds = displayTime % 1000;
            long seconds = (displayTime / 1000) % 60;
            long minutes = (displayTime / (1000 * 60)) % 60;
            long hours = displayTime / (1000 * 60 * 60);

            String timeText;
            if (hours > 0) {
                timeText = String.format("%d:%02d:%02d.%03d", hours, minutes, seconds, milliseconds);
            } else {
                timeText = String.format("%02d:%02d.%03d", minutes, seconds, milliseconds);
            }

            // Scaling the pose also scales positions, so the coordinates are divided by the factor
            // to keep the corner at timerX, timerY; at 200%, x 10 is drawn at 5 and scaled back to
            // 10. Push and pop keep the scale to this draw.
            float scaleFactor = timerScale / 100.0f;
            drawContext.pose().pushMatrix();
            drawContext.pose().scale(scaleFactor, scaleFactor);
            drawContext.text(client.font, timeText, (int) (timerX / scaleFactor), (int) (timerY / scaleFactor), timerColor, true);
            drawContext.pose().popMatrix();
        });
    }

    /**
     * Writes all five settings as pretty-printed JSON to timermod.json, replacing the file; any
     * exception is ignored without reporting.
     */
    public static void saveConfig() {
        try {
            JsonObject json = new JsonObject();
            json.addProperty("showTimer", showTimer);
            json.addProperty("timerColor", timerColor);
            json.addProperty("timerScale", timerScale);
            json.addProperty("timerX", timerX);
            json.addProperty("timerY", timerY);
            Path configPath = FabricLoader.getInstance().getConfigDir().resolve("timermod.json");
            String jsonStr = new GsonBuilder().setPrettyPrinting().create().toJson(json);
            Files.writeString(configPath, jsonStr);
        } catch (Exception ignored) {
        }
    }

    /**
     * A missing file changes nothing, and a missing key keeps that field's current value; any
     * exception stops loading at that point, so fields already assigned keep their loaded values
     * and the rest stay unchanged.
     */
    public static void loadConfig() {
        try {
            Path configPath = FabricLoader.getInstance().getConfigDir().resolve("timermod.json");
            if (Files.exists(configPath)) {
                String jsonStr = Files.readString(configPath);
                JsonObject json = new Gson().fromJson(jsonStr,
                        JsonObject.class);
                if (json.has("showTimer"))
                    showTimer = json.get("showTimer").getAsBoolean();
                if (json.has("timerColor"))
                    timerColor = json.get("timerColor").getAsInt();
                if (json.has("timerScale"))
                    timerScale = json.get("timerScale").getAsInt();
                if (json.has("timerX"))
                    timerX = json.get("timerX").getAsInt();
                if (json.has("timerY"))
                    timerY = json.get("timerY").getAsInt();
            }
        } catch (Exception ignored) {
        }
    }
}
