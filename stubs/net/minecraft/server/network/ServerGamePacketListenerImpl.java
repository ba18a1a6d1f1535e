// Stand-in for Minecraft.
package net.minecraft.server.network;

import java.net.SocketAddress;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public record ServerGamePacketListenerImpl(ServerPlayer player, SocketAddress getRemoteAddress) {
    public void send(Record packet) { System.out.println(player.getGameProfile().name() + " <- " + packet); }

    /**
     * Only flags and prints here; Minecraft closes the connection.
     */
    public void disconnect(Component reason) {
        player.disconnected = true;
        System.out.println(player.getGameProfile().name() + " kicked: " + reason.getString());
    }
}
