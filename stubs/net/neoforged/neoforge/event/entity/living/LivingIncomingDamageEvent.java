// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity.living;

import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Extends PlayerEvent here; NeoForge's is a LivingEvent.
 */
public class LivingIncomingDamageEvent extends PlayerEvent implements ICancellableEvent {
}
