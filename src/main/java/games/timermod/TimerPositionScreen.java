/*
 * A screen for dragging the timer to a new spot. It draws a sample timer with the current scale
 * and color. A left click either grabs the text at the clicked point or, when outside it, centers
 * the text on the cursor, and dragging then moves it. The shared static position fields are
 * written directly, so the HUD uses them at once. The config is saved when the button is released
 * and when the screen closes.
 */
package games.timermod;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class TimerPositionScreen extends Screen {
    private final Screen parent;
    /**
     * isDragging is set by any left click; the offsets hold the cursor's distance from the text's
     * top-left corner during a drag.
     */
    private boolean isDragging = false;
    private int offsetX = 0;
    private int offsetY = 0;

    public TimerPositionScreen(Screen parent) {
        super(Component.literal("Edit Timer Position"));
        this.parent = parent;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        String msg = "Click and drag to move the timer! Press ESC when done.";
        int textWidth = this.font.width(msg);
        context.text(this.font, msg, this.width / 2 - textWidth / 2, 20, 0xFFFFFFFF, true);

        // Fixed sample text, also used in mouseClicked for the hit box, so the box does not follow
        // the live hour format.
        String dummyTime = "00:00.000";
        float scaleFactor = TimerMod261Client.timerScale / 100.0f;

        context.pose().pushMatrix();
        context.pose().scale(scaleFactor, scaleFactor);
        // Same divide-by-scale as the HUD so the preview lands where the real timer will.
        context.text(this.font, dummyTime, (int) (TimerMod261Client.timerX / scaleFactor),
                (int) (TimerMod261Client.timerY / scaleFactor), TimerMod261Client.timerColor, true);
        context.pose().popMatrix();

        // Called last, so any widgets the base screen draws appear over the preview.
        super.extractRenderState(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent click, boolean doubled) {
        if (click.button() == 0) {
            isDragging = true;

            float scaleFactor = TimerMod261Client.timerScale / 100.0f;
            // Hit box in screen pixels: the unscaled width times the factor, so text 50 wide at
            // 150% gives 75.
            int textWidth = (int) (this.font.width("00:00.000") * scaleFactor);
            int textHeight = (int) (this.font.lineHeight * scaleFactor);

            // A click inside the text keeps the grab point, so the text does not jump.
            if (click.x() >= TimerMod261Client.timerX && click.x() <= TimerMod261Client.timerX + textWidth &&
                    click.y() >= TimerMod261Client.timerY && click.y() <= TimerMod261Client.timerY + textHeight) {

                offsetX = (int) click.x() - TimerMod261Client.timerX;
                offsetY = (int) click.y() - TimerMod261Client.timerY;
            } else {
                // A click outside centers the text on the cursor: a click at (100, 60) with a 75
                // by 13 box gives offsets 37 and 6, and a corner at (63, 54).
                offsetX = textWidth / 2;
                offsetY = textHeight / 2;
                TimerMod261Client.timerX = (int) click.x() - offsetX;
                TimerMod261Client.timerY = (int) click.y() - offsetY;
            }
            // Left clicks are consumed here; other buttons go to the base screen.
            return true;
        }
        return super.mouseClicked(click, doubled);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent click, double deltaX,
            double deltaY) {
        if (isDragging) {
            TimerMod261Client.timerX = (int) click.x() - offsetX;
            TimerMod261Client.timerY = (int) click.y() - offsetY;
            return true;
        }
        return super.mouseDragged(click, deltaX, deltaY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent click) {
        if (click.button() == 0) {
            if (isDragging) {
                isDragging = false;
                // Persist the final position once the drag ends.
                TimerMod261Client.saveConfig();
                return true;
            }
        }
        return super.mouseReleased(click);
    }

    @Override
    public void onClose() {
        // Save, then go back to the screen that opened this one, normally the settings screen.
        TimerMod261Client.saveConfig();
        if (this.minecraft != null) {
            this.minecraft.setScreen(this.parent);
        }
    }
}
