// Stand-in of Minecraft 26.1's AbstractWidget: drawn as its message; a left click on it acts.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public void extractRenderState(GuiGraphicsExtractor context, Font font) {
        context.text(font, message.getString(), x, y, 0xFFFFFFFF, true);
    }

    /**
     * Ignores active and visible state and counts the right and bottom edges as hits; Minecraft
     * checks both and excludes those edges.
     */
    public boolean mouseClicked(MouseButtonEvent click) {
        boolean hit = click.button() == 0 && click.x() >= x && click.x() <= x + width && click.y() >= y
                && click.y() <= y + height;
        if (hit) {
            onClick(click);
        }
        return hit;
    }

    public abstract void onClick(MouseButtonEvent click);
}
