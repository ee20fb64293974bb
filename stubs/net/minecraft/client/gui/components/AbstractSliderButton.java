// Stand-in of Minecraft 26.1's AbstractSliderButton: a click sets its value, 0 to 1 from left to right.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    @Override
    public void onClick(MouseButtonEvent click) {
        // Unclamped, and without Minecraft's 4-pixel inset at each end.
        value = (click.x() - x) / width;
        applyValue();
        updateMessage();
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();
}
