/*
 * No-argument interface whose get produces a value of type R.
 */
package functions;

public interface Supplier<R> {
    R get();
}
