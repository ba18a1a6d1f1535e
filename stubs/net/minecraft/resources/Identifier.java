// Stand-in for Minecraft.
package net.minecraft.resources;

public record Identifier(String id) {
    /**
     * No validation or default namespace here, unlike Minecraft.
     */
    public static Identifier parse(String id) { return new Identifier(id); }

    @Override public String toString() { return id; }
}
