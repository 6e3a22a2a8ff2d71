/*
 * Menu click handler that shows a profile fragment in the home activity and then closes the side
 * drawer.
 */
package ui.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.rallato.driver.activity.HomeActivity;

import app.dortatro.ProfileFragment;

/**
 * Opens the profile fragment.
 */
public class ProfileMenuListener implements View.OnClickListener {

    public final HomeActivity activity;

    public ProfileMenuListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new fragment is built on every click rather than reused.
        ProfileFragment fragment = new ProfileFragment();
        activity.replaceFragment(fragment, "ProfileFragment", false);
        activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
