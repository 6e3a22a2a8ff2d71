/*
 * A generic interface whose getValue returns one value of type T.
 */
package util2;

public interface Lazy<T> {
    T getValue();
}
