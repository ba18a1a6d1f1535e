// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.net.InetSocketAddress;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection;
    public boolean disconnected;
    private ServerLevel level;
    private Vec3 position = new Vec3(0, 64, 0);

    public ServerPlayer(MinecraftServer server, String name, String ip) {
        super(name);
        connection = new ServerGamePacketListenerImpl(this, new InetSocketAddress(ip, 25565));
        level = new ServerLevel(server, new ResourceKey<>(new Identifier("minecraft:overworld")));
    }

    public ServerLevel level() { return level; }
    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    /**
     * Rotation is always 0 here, not the player's facing as in Minecraft.
     */
    public float getYRot() { return 0; }
    public float getXRot() { return 0; }
    public void sendSystemMessage(Component message) { connection.send(message); }

    public void teleportTo(double x, double y, double z) {
        position = new Vec3(x, y, z);
        System.out.println(getGameProfile().name() + " is at " + level.dimension().identifier() + " " + position);
    }

    /**
     * Ignores relative flags, rotation and camera here; Minecraft applies them.
     */
    public void teleportTo(ServerLevel level, double x, double y, double z, Set<?> relative, float yRot, float xRot,
            boolean setCamera) { this.level = level; teleportTo(x, y, z); }
}
