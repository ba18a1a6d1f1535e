// Stand-in for Minecraft.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;

public record MinecraftServer(Path world) {
    public Path getWorldPath(LevelResource resource) { return world.resolve(resource.path()); }

    public ServerLevel getLevel(ResourceKey<Level> key) {
        // A new ServerLevel per call, not the server's single loaded one.
        return key.identifier().id().matches("minecraft:(overworld|the_nether|the_end)") ? new ServerLevel(this, key) : null;
    }
}
