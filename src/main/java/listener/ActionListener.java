/*
 * A callback taking a parsed ApiResponse together with the int id of its request.
 */
package listener;

import model.ApiResponse;

public interface ActionListener {
    void onResponseParsed(ApiResponse response, int id);
}
