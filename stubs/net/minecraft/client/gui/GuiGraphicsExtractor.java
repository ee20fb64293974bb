// Stand-in of Minecraft 26.1's GuiGraphicsExtractor: records the texts a frame draws.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    public final List<String> drawn = new ArrayList<>();

    public Matrix3x2fStack pose() {
        return pose;
    }

    /**
     * Records a text line instead of drawing it; font and shadow are ignored.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        if (color >>> 24 != 0) {
            Vector2f at = pose.transformPosition(x, y, new Vector2f());
            drawn.add(String.format("\"%s\" at %.1f,%.1f scale %.2f #%08X", text, at.x, at.y, pose.m00(), color));
        }
    }
}
