/*
 * Every handler here is a static listener found through the subscriber annotation, and each one
 * decides only through isRestricted. isRestricted treats a server-side player as restricted until
 * AuthSessionManager reports their UUID as logged in. The four PlayerInteractEvent handlers share
 * cancelIfRestricted. Block breaking, attacks, incoming damage and chat cancel their events
 * directly, and chat also tells the player why.
 */
package alr.basicauth.event;

import alr.basicauth.auth.AuthSessionManager;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

/**
 * Blocks block breaking, interaction, attacking, incoming damage and chat for players who have not
 * logged in yet.
 */
@EventBusSubscriber(modid = "basicauth")
public final class PlayerRestrictionEvents {
    private PlayerRestrictionEvents() {
    }

    @SubscribeEvent
    public static void onBlockBreak(BreakBlockEvent event) {
        // BreakBlockEvent exposes its player through getPlayer, so it does its own check instead
        // of going through cancelIfRestricted.
        if (isRestricted(event.getPlayer())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        // This is the same path used by the other three interaction handlers.
        cancelIfRestricted(event);
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        cancelIfRestricted(event);
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        cancelIfRestricted(event);
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        cancelIfRestricted(event);
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        if (isRestricted(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        // Only server players are checked, so mobs and other living entities still take damage
        // normally, while a waiting player cannot be hurt.
        if (event.getEntity() instanceof ServerPlayer player && isRestricted(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onServerChat(ServerChatEvent event) {
        if (isRestricted(event.getPlayer())) {
            event.setCanceled(true);
            // The reply is sent only after cancelling, so the player knows their message was
            // dropped and is not left guessing.
            event.getPlayer().sendSystemMessage(
                    Component.literal("You must log in before chatting. Use /login <password>.")
                            .withStyle(ChatFormatting.RED));
        }
    }

    private static void cancelIfRestricted(PlayerInteractEvent event) {
        // The cancel happens only when the concrete event type implements ICancellableEvent; for
        // any other subtype the check quietly does nothing.
        if (isRestricted(event.getEntity()) && event instanceof ICancellableEvent cancellable) {
            cancellable.setCanceled(true);
        }
    }

    private static boolean isRestricted(Player player) {
        // Client-side player objects are never restricted, so these handlers have no effect
        // outside the server.
        return player instanceof ServerPlayer && !AuthSessionManager.INSTANCE.isLoggedIn(player.getUUID());
    }
}
