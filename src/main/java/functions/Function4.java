/*
 * Type with four parameter slots and a result; declares no methods.
 */
package functions;

public interface Function4<P1, P2, P3, P4, R> {
}
