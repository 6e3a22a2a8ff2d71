/*
 * Timer task that checks the host's one connection on each run. A client connection with no pong
 * for over 90 seconds is closed abnormally; an open one is sent a ping frame, built once and then
 * reused. The socket must be a WebSocketHost or run throws ClassCastException.
 */
package websocket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.TimerTask;

import server.WebSocketHost;
import frames.WebSocketFrame;

import org.java_websocket.framing.CloseFrame;

public class ConnectionSweepTask extends TimerTask {
    public final AbstractWebSocket webSocket;
    public ArrayList<WebSocketConnection> connections = new ArrayList<>();

    public ConnectionSweepTask(AbstractWebSocket socket) {
        this.webSocket = socket;
    }

    @Override
    public void run() {
        WebSocketConnection conn;
        connections.clear();
        // singletonList accepts null, and the instanceof check below is false for null, so a
        // missing connection is skipped.
        connections.addAll(Collections.singletonList(((WebSocketHost) this.webSocket).connection));
        // connections without a pong in the last 90 seconds are closed
        long threshold = System.currentTimeMillis() - 90000;
        Iterator iterator = this.connections.iterator();
        while (iterator.hasNext()) {
            conn = (WebSocketConnection) iterator.next();
            if (conn instanceof ClientConnection) {
                ClientConnection clientConnection = (ClientConnection) conn;
                // If now is 200000 and the last pong was at 100000, the threshold is 110000, so
                // the connection closes.
                if (clientConnection.lastPongTime < threshold) {
                    clientConnection.close(CloseFrame.ABNORMAL_CLOSE, "", false);
                } else if (clientConnection.isOpen()) {
                    if (clientConnection.pingFrame == null) {
                        clientConnection.pingFrame = new WebSocketFrame();
                    }
                    clientConnection.sendFrame(clientConnection.pingFrame);
                }
            }
        }
        // Emptying the list afterwards means no connection is held between runs.
        connections.clear();
    }
}
