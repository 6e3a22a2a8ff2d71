/*
 * Two-argument function interface returning an R from both inputs.
 */
package functions;

public interface BiFunction<P1, P2, R> {
    R apply(P1 one, P2 two);
}
