/*
 * Holds one shared access helper for reflective members, chosen once when the class loads: the
 * legacy one before Java 9, otherwise the modern one.
 */
package compat.reflect;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

public abstract class AccessBridge {
    public static final AccessBridge INSTANCE;

    public abstract void of (AccessibleObject accessibleObject);

    static {
        INSTANCE = JavaVersion.getMajorJavaVersion() < 9 ? new LegacyAccessBridge() : new ModernAccessBridge();
    }
}
