/*
 * Grants reflective access by setting the object's accessible flag through the standard API.
 */
package compat.reflect;

import java.lang.reflect.AccessibleObject;

public class LegacyAccessBridge extends AccessBridge {
    @Override
    public void of(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
