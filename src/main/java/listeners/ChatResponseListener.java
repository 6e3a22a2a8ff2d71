/*
 * A callback that receives one chat message as a string.
 */
package listeners;

public interface ChatResponseListener {
    void onChatResponse(String message);
}
