/*
 * A generic supplier interface that returns one value of type T per call.
 */
package factory;

public interface Factory<T> {
    T get();
}
