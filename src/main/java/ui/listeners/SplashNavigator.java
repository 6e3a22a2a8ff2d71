/*
 * Decides where the splash screen leads: the home screen when the session's loggedIn flag is set,
 * otherwise the login screen.
 */
package ui.listeners;

import android.content.Intent;

import session.SessionProvider;

import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.activity.LoginActivity;
import com.rallato.driver.activity.SplashActivity;

public class SplashNavigator  implements Runnable {

    public final SplashActivity activity;

    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        Intent intent;
        // A missing flag counts as false.
        if (SessionProvider.getSession(activity).prefs.getBoolean("loggedIn", false)) {
            intent = new Intent(activity, HomeActivity.class);
        } else {
            intent = new Intent(activity, LoginActivity.class);
        }
        activity.startActivity(intent);
        // Finishing removes the splash from the back stack, so Back does not return to it.
        activity.finish();
    }
}
