// Stand-in for Minecraft.
package net.minecraft.world.phys;

public class Vec3 {
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public double distanceToSqr(Vec3 other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    /**
     * Space-separated here; Minecraft prints (x, y, z).
     */
    @Override public String toString() { return x + " " + y + " " + z; }
}
