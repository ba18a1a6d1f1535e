/*
 * Keeps registered players by UUID in a concurrent map that load() empties, stores a salted PBKDF2
 * hash of each password, checks login attempts against it and holds a saved location per account.
 * A stored hash is 32 hex digits of salt followed by 64 of key, so checking a password recovers
 * the salt from that same string.
 */
package alr.basicauth.auth;

import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The registered accounts by player UUID, kept in memory for one server run.
 */
public enum AccountManager {
    INSTANCE;

    private final Map<UUID, Account> accounts = new ConcurrentHashMap<>();

    public void load(Path dataFile) {
        accounts.clear();
    }

    public void save() {
    }

    public boolean isRegistered(UUID uuid) {
        return accounts.containsKey(uuid);
    }

    public Optional<Account> get(UUID uuid) {
        return Optional.ofNullable(accounts.get(uuid));
    }

    /**
     * Replaces any existing account, saved location included, so callers check isRegistered first.
     */
    public void register(UUID uuid, String password) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        accounts.put(uuid, new Account(hash(password, salt), null));
    }

    public boolean checkPassword(UUID uuid, String password) {
        // Parses the first 32 hex digits back into the 16-byte salt, rehashes the attempt with it
        // and compares the two whole strings; an unknown UUID gives false.
        return get(uuid).map(account -> MessageDigest.isEqual(account.passwordHash().getBytes(),
                hash(password, HexFormat.of().parseHex(account.passwordHash(), 0, 32)).getBytes())).orElse(false);
    }

    public void updateSavedLocation(UUID uuid, Account.SavedLocation savedLocation) {
        // Does nothing for an unregistered UUID.
        accounts.computeIfPresent(uuid, (id, account) -> new Account(account.passwordHash(), savedLocation));
    }

    /** The salt, then the PBKDF2 hash of the password with it, in hex. */
    private static String hash(String password, byte[] salt) {
        try {
            return HexFormat.of().formatHex(salt) + HexFormat.of().formatHex(SecretKeyFactory.getInstance(
                    "PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(password.toCharArray(), salt, 600000, 256))
                    .getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
