/*
 * Grants reflective access by writing true into AccessibleObject's private "override" field
 * through sun.misc.Unsafe, with every part looked up by reflection; if any step throws, it falls
 * back to setAccessible.
 */
package compat.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

/**
 * Sets the override flag through sun.misc.Unsafe, which passes the module checks of Java 9+.
 */
public class ModernAccessBridge extends AccessBridge {
    @Override
    public void of(AccessibleObject accessibleObject) {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field unsafeField = unsafeClass.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            Object unsafe = unsafeField.get(null);
            // objectFieldOffset gives the position of "override" inside any AccessibleObject, and
            // putBoolean then writes true at that position in the given object.
            long offset = (Long) unsafeClass.getMethod("objectFieldOffset", Field.class)
                    .invoke(unsafe, AccessibleObject.class.getDeclaredField("override"));
            unsafeClass.getMethod("putBoolean", Object.class, long.class, boolean.class)
                    .invoke(unsafe, accessibleObject, offset, true);
        } catch (Exception e) {
            // Any failure in the lookup, such as a missing class or field, ends in the plain call,
            // which can itself throw.
            accessibleObject.setAccessible(true);
        }
    }
}
