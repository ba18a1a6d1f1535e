// Stand-in for Minecraft.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String getString, ChatFormatting colour) {
    public static Component literal(String text) { return new Component(text, null); }
    public static Component empty() { return literal(""); }
    /**
     * Returns a copy; Minecraft's withStyle changes and returns the same component.
     */
    public Component withStyle(ChatFormatting style) { return new Component(getString, style); }
}
