// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity.player;

import net.neoforged.bus.api.ICancellableEvent;

/**
 * Built without a player, so getEntity() gives null, unlike NeoForge's events.
 */
public class PlayerInteractEvent extends PlayerEvent {
    public static class LeftClickBlock extends PlayerInteractEvent implements ICancellableEvent {
    }

    public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
    }

    public static class RightClickItem extends PlayerInteractEvent implements ICancellableEvent {
    }

    public static class EntityInteract extends PlayerInteractEvent implements ICancellableEvent {
    }
}
