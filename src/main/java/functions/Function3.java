/*
 * Type with three parameter slots and a result; declares no methods.
 */
package functions;

public interface Function3<P1, P2, P3, R> {
}
