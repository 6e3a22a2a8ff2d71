/*
 * Declares an empty abstract class; subclasses inherit no members from it.
 */
package base;

public abstract class SocketAdapter {
}
