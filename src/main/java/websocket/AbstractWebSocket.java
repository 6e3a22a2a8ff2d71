/*
 * Socket base adding public open and closed flags plus a ping timer and task.
 */
package websocket;

import java.util.Timer;
import java.util.TimerTask;

import base.SocketAdapter;

public abstract class AbstractWebSocket extends SocketAdapter {
    public boolean closed;
    public boolean connected;
    public Timer pingTimer;
    public TimerTask pingTask;

}
