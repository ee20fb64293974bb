/*
 * Runs the mod end to end: play feeds typed commands to Main.run in a temporary game folder and
 * splits the output into one frame per command, and millis reads the timer back from a frame's
 * text. Static settings are reset before each test because every play in one JVM shares them.
 */
package games.timermod;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TimerModTest {
    @TempDir
    Path dir;

    // The settings are static and outlive a start in this JVM.
    @BeforeEach
    void newGame() {
        // These are the values a config missing a key is expected to keep, as the partial-config
        // test checks: 10,10, scale 1.00, #FF00FF00.
        TimerMod261Client.showTimer = true;
        TimerMod261Client.timerColor = 0xFF00FF00;
        TimerMod261Client.timerScale = 100;
        TimerMod261Client.timerX = 10;
        TimerMod261Client.timerY = 10;
    }

    // Starts the game in dir and plays the lines; element n is what the frame after line n drew.
    String[] play(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Main.run(new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out), dir);
        // Each command is echoed as "> " plus the line, so element 0 is the empty text before the
        // first echo, and each later element holds one echo and that frame's drawn lines.
        return out.toString().split("(?m)^> ");
    }

    Path config() throws IOException {
        return Files.createDirectories(dir.resolve("config")).resolve("timermod.json");
    }

    long millis(String frame) {
        Matcher time = Pattern.compile("00:(\\d\\d)\\.(\\d{3})").matcher(frame);
        assertTrue(time.find(), frame);
        // Joins seconds and milliseconds, so "00:05.123" gives 5123; this only holds while the
        // minutes read 00.
        return Long.parseLong(time.group(1) + time.group(2));
    }

    @Test
    void startStopRunsPausesAndResumes() throws Exception {
        String[] f = play("press o", "wait 50", "press o", "wait 200", "press o", "wait 50");
        assertTrue(millis(f[2]) >= 50);
        // Frames 3 and 4 surround the 200 ms wait after stopping, so equal times show the timer
        // held still.
        assertEquals(millis(f[3]), millis(f[4]));
        long resumed = millis(f[6]) - millis(f[4]);
        // Had the 200 ms pause been counted, this gap would be at least 250.
        assertTrue(resumed >= 50 && resumed < 200, f[6]);
    }

    @Test
    void resetStopsAtZero() throws Exception {
        String[] f = play("press o", "wait 30", "press p", "wait 30");
        assertEquals(0, millis(f[3]));
        assertEquals(0, millis(f[4]));
    }

    @Test
    void hudDrawsAtPositionScaleAndColourUnlessHiddenOrOff() throws Exception {
        // -43691 is 0xFFFF5555 as a signed int, the colour the frame prints, and scale 200 prints
        // as 2.00.
        Files.writeString(config(), "{\"timerX\": 40, \"timerY\": 20, \"timerScale\": 200, \"timerColor\": -43691}");
        String[] f = play("wait 0", "press f1", "press f1", "press u", "click 150 45", "press esc");
        assertTrue(f[1].contains("\"00:00.000\" at 40.0,20.0 scale 2.00 #FFFF5555"), f[1]);
        assertFalse(f[2].contains("00:00"));
        assertTrue(f[3].contains("00:00"));
        assertFalse(f[6].contains("00:00"));
    }

    @Test
    void settingsToggleCycleColourScaleAndSaveOnDone() throws Exception {
        String[] f = play("press u", "click 150 45", "click 150 70", "click 150 70", "click 150 70", "click 150 70",
                "click 113 120", "click 313 120", "click 150 155");
        assertTrue(f[1].contains("\"Speedrun Timer Settings\"") && f[1].contains("Color: Green"), f[1]);
        assertTrue(f[2].contains("Timer: OFF"));
        assertTrue(f[3].contains("White") && f[4].contains("Red") && f[5].contains("Blue") && f[6].contains("Green"));
        // Clicks at 113 and 313 are expected to hit the two ends of the scale slider, 10% and
        // 500%.
        assertTrue(f[7].contains("Scale: 10%") && f[8].contains("Scale: 500%"));
        assertFalse(f[9].contains("Settings"));
        String saved = Files.readString(config());
        assertTrue(saved.contains("\"showTimer\": false") && saved.contains("\"timerScale\": 500"), saved);
    }

    @Test
    void positionScreenDragsCentresAndSaves() throws Exception {
        String[] f = play("press u", "click 150 95", "click 20 12", "drag 100 50", "release 100 50");
        assertTrue(f[2].contains("Click and drag to move the timer!"), f[2]);
        // Dragging 80 right and 38 down from the start position 10,10 gives 90,48.
        assertTrue(f[4].contains("at 90.0,48.0"), f[4]);
        assertTrue(Files.readString(config()).contains("\"timerX\": 90"));
        // A right click (button 1) must not move the timer; the left click at 200,100 should
        // centre it: 200 - 54/2 = 173 for nine 6-pixel characters, and 100 - 9/2 = 96 in integer
        // division.
        f = play("press u", "click 150 95", "click 300 200 1", "click 200 100", "press esc");
        assertTrue(f[3].contains("at 90.0,48.0"), f[3]);
        assertTrue(f[4].contains("at 173.0,96.0"), f[4]);
        assertTrue(f[5].contains("Speedrun Timer Settings"));
        assertTrue(Files.readString(config()).contains("\"timerX\": 173"));
    }

    @Test
    void configIsLoadedAtTheNextStart() throws Exception {
        play("press u", "click 150 70", "click 150 155");
        newGame();
        assertTrue(play("wait 0")[1].contains("#FFFFFFFF"));
    }

    @Test
    void partialConfigKeepsTheRestAndBrokenConfigNothing() throws Exception {
        Files.writeString(config(), "{\"timerX\": 50}");
        assertTrue(play("wait 0")[1].contains("\"00:00.000\" at 50.0,10.0 scale 1.00 #FF00FF00"));
        newGame();
        Files.writeString(config(), "not json");
        assertTrue(play("wait 0")[1].contains("\"00:00.000\" at 10.0,10.0 scale 1.00 #FF00FF00"));
    }
}
