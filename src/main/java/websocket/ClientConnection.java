/*
 * Tracks a connection's ready state and close details, and records each frame it is asked to send
 * in a list instead of writing it out.
 */
package websocket;

import java.util.ArrayList;
import java.util.List;

import frames.WebSocketFrame;

/**
 * A client connection with no transport: frames it sends are kept in {@link #sent}.
 */
public class ClientConnection implements WebSocketConnection {
    public static final int OPEN = 3;
    public static final int CLOSED = 5;

    /**
     * Set to the current time when the object is created.
     */
    public long lastPongTime = System.currentTimeMillis();
    public WebSocketFrame pingFrame;
    public int readyState = OPEN;
    public int closeCode;
    public String closeMessage;
    public boolean closedRemotely;
    public final List<WebSocketFrame> sent = new ArrayList<>();

    /**
     * Only the first close is recorded; later calls return without overwriting the code, message
     * or remote flag.
     */
    public synchronized void close(int code, String message, boolean remote) {
        if (readyState == CLOSED) {
            return;
        }
        readyState = CLOSED;
        closeCode = code;
        closeMessage = message;
        closedRemotely = remote;
    }

    public boolean isOpen() {
        // Any state other than OPEN, such as CLOSED, reports not open.
        return readyState == OPEN;
    }

    public void sendFrame(WebSocketFrame frame) {
        sent.add(frame);
    }
}
