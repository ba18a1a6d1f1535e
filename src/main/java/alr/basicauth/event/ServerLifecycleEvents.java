/*
 * Ties account storage to server start and stop, and runs the authentication flow for each player
 * connection. On join, a player either resumes a recent session from the same IP or is held in the
 * waiting area with a recorded freeze spot and a reminder. Each tick for an unauthenticated player
 * counts pending ticks, kicks them at the timeout, repeats reminders and drags them back to their
 * freeze spot. On logout, a logged-in player's disconnect IP and location are recorded, then their
 * session and freeze entry are cleared. FREEZE_POSITIONS is shared state that join writes, tick
 * reads and repairs, and logout or login removes.
 */
package alr.basicauth.event;

import alr.basicauth.Config;
import alr.basicauth.auth.Account;
import alr.basicauth.auth.AccountManager;
import alr.basicauth.auth.AuthSessionManager;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Server-wide lifecycle hooks: account persistence, waiting-area routing plus session resume on join,
 * reminder chatter, login timeout, and the freeze that keeps an unauthenticated player from walking off.
 */
@EventBusSubscriber(modid = "basicauth")
public final class ServerLifecycleEvents {
    /**
     * 5 seconds at 20 ticks per second gives 100 ticks, so reminders fire at pending ticks 100,
     * 200, 300 and so on.
     */
    private static final int REMINDER_INTERVAL_TICKS = 5 * 20;
    /**
     * A player is checked against their freeze spot once per second, not every tick.
     */
    private static final int FREEZE_CHECK_INTERVAL_TICKS = 20;

    /** Where each not-yet-authenticated player is standing, so the tick handler can drag them back. */
    private static final Map<UUID, Vec3> FREEZE_POSITIONS = new ConcurrentHashMap<>();

    private ServerLifecycleEvents() {
    }

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        // The accounts file sits under the world's own serverconfig folder, so each world keeps
        // separate accounts.
        Path dataFile = event.getServer().getWorldPath(LevelResource.ROOT)
                .resolve("serverconfig")
                .resolve("basicauth-accounts.json");
        AccountManager.INSTANCE.load(dataFile);
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        AccountManager.INSTANCE.save();
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // A resumed session skips the waiting area, the freeze spot and the reminder, leaving the
        // player where the game placed them.
        if (tryResumeGraceSession(player)) {
            return;
        }
        // holdPlayer returns either the waiting-area coordinates or the join position, and that
        // value becomes the spot the tick handler enforces.
        FREEZE_POSITIONS.put(player.getUUID(), WaitingAreaManager.holdPlayer(player));
        sendReminder(player);
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        UUID uuid = event.getEntity().getUUID();
        // Only authenticated players leave grace data and a saved location, so disconnecting
        // before logging in keeps the previously saved location.
        if (AuthSessionManager.INSTANCE.isLoggedIn(uuid) && event.getEntity() instanceof ServerPlayer player) {
            AuthSessionManager.INSTANCE.recordDisconnect(uuid, getPlayerIp(player));
            // Save position and dimension so they can be restored on next login
            AccountManager.INSTANCE.updateSavedLocation(uuid,
                    new Account.SavedLocation(
                            player.level().dimension().identifier().toString(),
                            player.getX(), player.getY(), player.getZ(),
                            player.getYRot(), player.getXRot()));
        }
        // These two steps run for every disconnect, so the next join always starts unauthenticated
        // and without a stale freeze spot.
        AuthSessionManager.INSTANCE.markLoggedOut(uuid);
        FREEZE_POSITIONS.remove(uuid);
    }

    private static boolean tryResumeGraceSession(ServerPlayer player) {
        // A grace period of zero or less turns session resume off completely.
        if (Config.gracePeriodSeconds <= 0) {
            return false;
        }
        UUID uuid = player.getUUID();
        Optional<AuthSessionManager.GraceSession> maybeSession =
                AuthSessionManager.INSTANCE.consumeGraceSession(uuid);
        if (maybeSession.isEmpty()) {
            return false;
        }
        AuthSessionManager.GraceSession session = maybeSession.get();

        // Integer division truncates: 30,999 ms counts as 30 seconds and passes a 30-second grace
        // period, while 31,000 ms gives 31 and fails.
        long secondsAway = (System.currentTimeMillis() - session.disconnectedAtMillis()) / 1000L;
        if (secondsAway > Config.gracePeriodSeconds) {
            return false;
        }

        // The IP string is built by getPlayerIp, the same way as at disconnect, so both sides
        // compare in the same format.
        if (!getPlayerIp(player).equals(session.ip())) {
            return false;
        }

        AuthSessionManager.INSTANCE.markLoggedIn(uuid);
        player.sendSystemMessage(Component.literal("Welcome back! You were automatically logged back in.")
                .withStyle(ChatFormatting.GREEN));
        return true;
    }

    private static String getPlayerIp(ServerPlayer player) {
        SocketAddress address = player.connection.getRemoteAddress();
        // Only the host address is taken, not the port, because the port changes with each
        // connection and would break the grace IP match.
        if (address instanceof InetSocketAddress inetSocketAddress && inetSocketAddress.getAddress() != null) {
            return inetSocketAddress.getAddress().getHostAddress();
        }
        return address.toString();
    }

    /**
     * Counts how long an unauthenticated player has been waiting, kicks them after the login timeout,
     * sends periodic reminders and teleports them back to their freeze spot if they moved away.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        UUID uuid = player.getUUID();
        // Once a player logs in, their freeze entry is dropped on their next tick.
        if (AuthSessionManager.INSTANCE.isLoggedIn(uuid)) {
            FREEZE_POSITIONS.remove(uuid);
            return;
        }

        int pendingTicks = AuthSessionManager.INSTANCE.incrementPendingTicks(uuid);

        // The timeout is in seconds, so with 60 seconds the kick comes on pending tick 1200.
        if (pendingTicks >= Config.loginTimeoutSeconds * 20) {
            FREEZE_POSITIONS.remove(uuid);
            player.connection.disconnect(Component.literal("You took too long to log in.")
                    .withStyle(ChatFormatting.RED));
            return;
        }

        if (pendingTicks % REMINDER_INTERVAL_TICKS == 0) {
            sendReminder(player);
        }

        if (pendingTicks % FREEZE_CHECK_INTERVAL_TICKS == 0) {
            // If no spot is recorded, the player's current position becomes the spot, so the check
            // never compares against a missing value.
            Vec3 freezeSpot = FREEZE_POSITIONS.computeIfAbsent(uuid, id -> player.position());
            // 0.01 is a squared distance, so any move of more than 0.1 blocks is undone.
            if (player.position().distanceToSqr(freezeSpot) > 0.01) {
                player.teleportTo(freezeSpot.x, freezeSpot.y, freezeSpot.z);
            }
        }
    }

    private static void sendReminder(ServerPlayer player) {
        if (AccountManager.INSTANCE.isRegistered(player.getUUID())) {
            showSubtitle(player, Component.literal("Login required: /login <password>")
                    .withStyle(ChatFormatting.GREEN));
        } else {
            showSubtitle(player, Component.literal("Register required: /register <password> <confirmPassword>")
                    .withStyle(ChatFormatting.RED));
        }
    }

    /**
     * Shows {@code subtitle} on screen as a title subtitle under an empty title.
     */
    private static void showSubtitle(ServerPlayer player, Component subtitle) {
        // The arguments are fade-in, stay and fade-out in ticks: half a second in, three seconds
        // shown and one second out.
        player.connection.send(new ClientboundSetTitlesAnimationPacket(10, 60, 20));
        // An empty title is sent because a subtitle only appears while a title is being displayed.
        player.connection.send(new ClientboundSetTitleTextPacket(Component.empty()));
        player.connection.send(new ClientboundSetSubtitleTextPacket(subtitle));
    }
}
