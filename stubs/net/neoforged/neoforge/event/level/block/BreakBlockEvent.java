// Stand-in for NeoForge.
package net.neoforged.neoforge.event.level.block;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class BreakBlockEvent extends PlayerEvent implements ICancellableEvent {
    public Player getPlayer() { return getEntity(); }
}
