/*
 * Moves players between the authentication waiting area and where they were when they last left.
 * holdPlayer teleports a joining player to the configured coordinates and returns the spot they
 * should be frozen at. releasePlayer reads the account's saved location and sends the player
 * there. Both turn dimension ids into levels through resolveLevel, so an unknown or malformed id
 * only logs a warning and leaves the player where they are.
 */
package alr.basicauth.event;

import alr.basicauth.Config;
import alr.basicauth.auth.Account;
import alr.basicauth.auth.AccountManager;

import com.mojang.logging.LogUtils;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

/**
 * Owns the "waiting area" routing: where a not-yet-authenticated player is held, and sending a player
 * back to their saved location.
 */
public final class WaitingAreaManager {
    private static final Logger LOGGER = LogUtils.getLogger();

    private WaitingAreaManager() {
    }

    /** Teleports {@code player} to the configured waiting area and returns the spot they should be frozen at. */
    public static Vec3 holdPlayer(ServerPlayer player) {
        // With the waiting area disabled there is no teleport, and the player is frozen where they
        // joined.
        if (!Config.waitingAreaEnabled) {
            return player.position();
        }

        MinecraftServer server = player.level().getServer();
        // A missing server is handled the same way as a missing dimension.
        ServerLevel waitingLevel = server == null ? null : resolveLevel(server, Config.waitingAreaDimension);
        if (waitingLevel == null) {
            LOGGER.warn("waitingAreaDimension '{}' does not exist, leaving player at their join position",
                    Config.waitingAreaDimension);
            return player.position();
        }

        // Passing no relative flags makes the coordinates absolute; the player's current yaw and
        // pitch are kept.
        player.teleportTo(waitingLevel, Config.waitingAreaX, Config.waitingAreaY, Config.waitingAreaZ,
                Set.of(), player.getYRot(), player.getXRot(), false);
        // The configured coordinates are returned rather than the player's position after the
        // teleport, so the freeze spot is exactly the configured point.
        return new Vec3(Config.waitingAreaX, Config.waitingAreaY, Config.waitingAreaZ);
    }

    /** Sends {@code player} back to their last saved dimension/position, if one is stored. */
    public static void releasePlayer(ServerPlayer player) {
        // A player with no account or no saved location stays where they are, which may be the
        // waiting area.
        Optional<Account> account = AccountManager.INSTANCE.get(player.getUUID());
        if (account.isEmpty()) {
            return;
        }
        Account.SavedLocation saved = account.get().savedLocation();
        if (saved == null) {
            return;
        }

        MinecraftServer server = player.level().getServer();
        ServerLevel dimensionLevel = server == null ? null : resolveLevel(server, saved.dimension());
        if (dimensionLevel == null) {
            LOGGER.warn("Saved dimension {} for {} no longer exists, leaving them in the waiting area",
                    saved.dimension(), player.getGameProfile().name());
            return;
        }
        // Yaw and pitch are restored along with the position and dimension.
        player.teleportTo(dimensionLevel, saved.x(), saved.y(), saved.z(), Set.of(), saved.yaw(), saved.pitch(), false);
    }

    private static ServerLevel resolveLevel(MinecraftServer server, String dimensionId) {
        try {
            // Identifier.parse can throw on malformed text, which the catch turns into null;
            // getLevel also returns null for a dimension that is not loaded.
            return server.getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.parse(dimensionId)));
        } catch (Exception e) {
            return null;
        }
    }
}
