/*
 * A callback that receives one raw response string.
 */
package listener;

public interface ActiveResponseListener {
    void onResponse(String response);
}
