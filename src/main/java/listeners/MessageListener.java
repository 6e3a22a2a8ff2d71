/*
 * A callback that receives one message as a string.
 */
package listeners;

public interface MessageListener {
    void onMessage(String message);
}
