/*
 * Lazily creates one SessionManager per process, bound to the application context, and returns
 * that same instance on every later call.
 */
package session;

import android.content.Context;

import util.SessionManager;

public class SessionProvider {
    public static SessionManager cached;

    public static synchronized SessionManager getSession(Context c) {
        // Using the application context means the cached instance holds no activity.
        if (cached == null) cached = new SessionManager(c.getApplicationContext());
        return cached;
    }
}
