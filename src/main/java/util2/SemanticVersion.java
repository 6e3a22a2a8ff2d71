/*
 * Packs a version triple into one int so that ordering, equality and hashing all use that single
 * code; CURRENT_VERSION is fixed at 1.7.10.
 */
package util2;

import kotlin.KotlinVersion;
import kotlin.jvm.internal.Intrinsics;

public final class SemanticVersion implements Comparable {
    public static final SemanticVersion CURRENT_VERSION = new SemanticVersion(1, 7, 10);
    public final int major;
    public final int minor;
    public final int patch;
    public final int code;

    public SemanticVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;

        // Each component must lie in 0..KotlinVersion.MAX_COMPONENT_VALUE (255), or construction
        // throws.
        boolean isValidVersion = (new kotlin.ranges.IntRange(0, KotlinVersion.MAX_COMPONENT_VALUE).contains(major) && new kotlin.ranges.IntRange(0, KotlinVersion.MAX_COMPONENT_VALUE).contains(minor) && new kotlin.ranges.IntRange(0, KotlinVersion.MAX_COMPONENT_VALUE).contains(patch));

        if (!isValidVersion) {
            throw new IllegalArgumentException("Version components are out of range: " + major + "." + minor + "." + patch);
        }

        // Major fills bits 16 and up, minor bits 8-15 and patch bits 0-7, so 1.7.10 gives
        // 65536+1792+10 = 67338.
        this.code = (major << 16) + (minor << 8) + patch;
    }

    public int compareTo(Object other)
    {
        // The cast comes first, so an argument that is not a version throws ClassCastException;
        // null passes the cast and is then rejected.
        SemanticVersion version = (SemanticVersion)other;
        Intrinsics.checkNotNullParameter(version, "other");
        // Codes stay below 2^24, so the difference cannot overflow, and its sign gives the order.
        return this.code - version.code;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        else {
            SemanticVersion version;
            if (other instanceof SemanticVersion) {
                version = (SemanticVersion) other;
            } else {
                version = null;
            }

            if (version == null) {
                return false;
            }

            return this.code == version.code;
        }
    }

    @Override
    public int hashCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
