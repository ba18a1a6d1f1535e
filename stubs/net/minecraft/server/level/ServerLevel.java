// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public record ServerLevel(MinecraftServer getServer, ResourceKey<Level> dimension) {
}
