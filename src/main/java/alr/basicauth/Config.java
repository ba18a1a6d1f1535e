/*
 * Mutable static defaults for the waiting area's switch, dimension id and coordinates, plus the
 * login timeout and grace period in seconds.
 */
package alr.basicauth;

/**
 * The mod's settings.
 */
public final class Config {
    public static boolean waitingAreaEnabled = true;
    public static String waitingAreaDimension = "minecraft:overworld";
    public static double waitingAreaX = 0.5;
    public static double waitingAreaY = 64;
    public static double waitingAreaZ = 0.5;
    public static int loginTimeoutSeconds = 60;
    public static int gracePeriodSeconds = 300;

    private Config() {
    }
}
