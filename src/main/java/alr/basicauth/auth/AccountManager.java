package alr.basicauth.auth;

import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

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

    public void register(UUID uuid, String password) {
        accounts.put(uuid, new Account(password, null));
    }

    public boolean checkPassword(UUID uuid, String password) {
        return get(uuid).map(account -> account.password().equals(password)).orElse(false);
    }

    public void updateSavedLocation(UUID uuid, Account.SavedLocation savedLocation) {
        accounts.computeIfPresent(uuid, (id, account) -> new Account(account.password(), savedLocation));
    }
}
