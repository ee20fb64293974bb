// Stand-in of Minecraft 26.1's MouseButtonEvent (button 0 = left).
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
