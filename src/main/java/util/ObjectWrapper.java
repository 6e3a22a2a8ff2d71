/*
 * Keeps nothing; its constructor only calls toString, so null throws NullPointerException.
 */
package util;

public class ObjectWrapper {

    public ObjectWrapper(Object value) {
        String ignore = value.toString();
    }
}
