/*
 * Declares an interface with no methods.
 */
package websocket;

public interface WebSocketConnection {
}
