/*
 * A settings menu opened with the U key. Buttons toggle visibility, cycle the color, and open the
 * drag-to-position screen, and a slider sets the scale. Each control writes straight into the
 * static fields of TimerMod261Client, so the HUD reflects changes immediately. The config is saved
 * once on close, whether closed by Done or ESC.
 */
package games.timermod;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class TimerSettingsScreen extends Screen {
    private final Screen parent;

    public TimerSettingsScreen(Screen parent) {
        super(Component.literal("Speedrun Timer Settings"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Layout: 200 by 20 widgets centered horizontally and stacked 25 pixels apart from a
        // quarter of the height minus 20; Done gets a larger gap at 110.
        int buttonWidth = 200;
        int buttonHeight = 20;
        int x = this.width / 2 - buttonWidth / 2;
        int y = this.height / 4 - 20;

        this.addRenderableWidget(Button
                .builder(Component.literal("Timer: " + (TimerMod261Client.showTimer ? "ON" : "OFF")), button -> {
                    // Flip visibility and relabel the clicked button to match.
                    TimerMod261Client.showTimer = !TimerMod261Client.showTimer;
                    button.setMessage(Component.literal("Timer: " + (TimerMod261Client.showTimer ? "ON" : "OFF")));
                }).bounds(x, y, buttonWidth, buttonHeight).build());

        this.addRenderableWidget(Button.builder(Component.literal("Color: " + getColorName()), button -> {
            // Cycles Green, White, Red, Blue, and back to Green; any other value, such as one
            // loaded from the config, moves to Green on the next click.
            if (TimerMod261Client.timerColor == 0xFF00FF00)
                TimerMod261Client.timerColor = 0xFFFFFFFF; // White
            else if (TimerMod261Client.timerColor == 0xFFFFFFFF)
                TimerMod261Client.timerColor = 0xFFFF5555; // Red
            else if (TimerMod261Client.timerColor == 0xFFFF5555)
                TimerMod261Client.timerColor = 0xFF5555FF; // Blue
            else
                TimerMod261Client.timerColor = 0xFF00FF00; // Green

            button.setMessage(Component.literal("Color: " + getColorName()));
        }).bounds(x, y + 25, buttonWidth, buttonHeight).build());

        // Passes this screen as the parent so closing the position screen returns here.
        this.addRenderableWidget(Button
                .builder(Component.literal("Edit Position (Drag & Drop)"),
                        button -> this.minecraft.setScreen(new TimerPositionScreen(this)))
                .bounds(x, y + 50, buttonWidth, buttonHeight).build());

        // Slider range maps 0..1 to a scale of 10%..500%
        double initialSliderValue = (TimerMod261Client.timerScale - 10) / 490.0;
        // Example: a scale of 100 starts the slider at 90/490, about 0.184.
        this.addRenderableWidget(new AbstractSliderButton(x, y + 75, buttonWidth, buttonHeight,
                Component.literal("Scale: " + TimerMod261Client.timerScale + "%"), initialSliderValue) {
            @Override
            protected void updateMessage() {
                // Reads the static scale that applyValue has just set, so the label shows the
                // truncated whole percent.
                this.setMessage(Component.literal("Scale: " + TimerMod261Client.timerScale + "%"));
            }

            @Override
            protected void applyValue() {
                // The inverse of the initial mapping, truncated: 0.184 gives 10 + 90.16, stored as
                // 100, and 1.0 gives 500.
                TimerMod261Client.timerScale = (int) (10 + this.value * (500 - 10));
            }
        });

        // Done goes through onClose, the same path as ESC, so settings are saved either way.
        this.addRenderableWidget(Button.builder(Component.literal("Done"), button -> this.onClose())
                .bounds(x, y + 110, buttonWidth, buttonHeight).build());
    }

    @Override
    public void onClose() {
        // The only place this screen saves; slider and button changes are not written until it
        // closes.
        TimerMod261Client.saveConfig();
        if (this.minecraft != null) {
            this.minecraft.setScreen(this.parent);
        }
    }

    /**
     * Any color that is not one of the first three preset values is labeled Blue.
     */
    private String getColorName() {
        if (TimerMod261Client.timerColor == 0xFF00FF00)
            return "Green";
        if (TimerMod261Client.timerColor == 0xFFFFFFFF)
            return "White";
        if (TimerMod261Client.timerColor == 0xFFFF5555)
            return "Red";
        return "Blue";
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        String titleStr = this.title.getString();
        // Title centered at y 20, drawn before the base screen renders the widgets.
        context.text(this.font, titleStr, this.width / 2 - this.font.width(titleStr) / 2, 20, 0xFFFFFFFF, true);
        super.extractRenderState(context, mouseX, mouseY, delta);
    }
}
