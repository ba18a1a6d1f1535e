package alr.basicauth.auth;

/**
 * A registered player's salted password hash and where they last logged out.
 */
public record Account(String passwordHash, SavedLocation savedLocation) {
    /**
     * The register method stores null here, so a newly registered player has no saved location
     * until updateSavedLocation runs.
     */
    public record SavedLocation(String dimension, double x, double y, double z, float yaw, float pitch) {
    }
}
