package compat.reflect;

import platform.AndroidVersion;

import java.lang.reflect.AccessibleObject;

/**
 * Picks one implementation once per process; callers use INSTANCE for the whole run.
 */
public abstract class AccessBridge {
    public static final AccessBridge INSTANCE;

    public abstract void of (AccessibleObject accessibleObject);

    static {
        INSTANCE = AndroidVersion.sdkInt < 9 ? new LegacyAccessBridge() : new ModernAccessBridge();
    }
}
