/*
 * Stores the Context it was built with and has no other behaviour.
 */
package socket;

import android.content.Context;

public class SocketConnectionHelper {
    public final Context context;

    public SocketConnectionHelper(Context c) {
        context = c;
    }
}
