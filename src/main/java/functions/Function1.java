/*
 * Single-argument function interface that maps a P1 value to an R.
 */
package functions;

public interface Function1<P1, R> {
    R apply(P1 param);
}
