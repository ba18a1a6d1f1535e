/*
 * Tracks per-player login state in three concurrent collections: who has logged in, a tick count
 * for those still waiting, and the address and time recorded when a player disconnects. Logging
 * out clears the first two but leaves the grace entry, which consumeGraceSession hands out once
 * and then removes.
 */
package alr.basicauth.auth;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Who is logged in, how long others have waited, and the grace sessions of those who left.
 */
public enum AuthSessionManager {
    INSTANCE;

    private final Set<UUID> loggedIn = ConcurrentHashMap.newKeySet();
    private final Map<UUID, Integer> pendingTicks = new ConcurrentHashMap<>();
    private final Map<UUID, GraceSession> graceSessions = new ConcurrentHashMap<>();

    public boolean isLoggedIn(UUID uuid) {
        return loggedIn.contains(uuid);
    }

    public void markLoggedIn(UUID uuid) {
        loggedIn.add(uuid);
    }

    public void markLoggedOut(UUID uuid) {
        loggedIn.remove(uuid);
        pendingTicks.remove(uuid);
    }

    public int incrementPendingTicks(UUID uuid) {
        // Starts at 1 on the first call and adds one per call after that.
        return pendingTicks.merge(uuid, 1, Integer::sum);
    }

    public void recordDisconnect(UUID uuid, String ip) {
        graceSessions.put(uuid, new GraceSession(ip, System.currentTimeMillis()));
    }

    public Optional<GraceSession> consumeGraceSession(UUID uuid) {
        return Optional.ofNullable(graceSessions.remove(uuid));
    }

    public record GraceSession(String ip, long disconnectedAtMillis) {
    }
}
