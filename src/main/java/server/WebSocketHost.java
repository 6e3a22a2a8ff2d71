/*
 * Extends AbstractWebSocket and holds one public WebSocketConnection reference.
 */
package server;

import websocket.AbstractWebSocket;
import websocket.WebSocketConnection;

public class WebSocketHost extends AbstractWebSocket {
    public WebSocketConnection connection;
}
