// Stand-in for NeoForge.
package net.neoforged.neoforge.event;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerChatEvent extends PlayerEvent implements ICancellableEvent {
    public ServerChatEvent(ServerPlayer player) { super(player); }
    public ServerPlayer getPlayer() { return (ServerPlayer) getEntity(); }
}
