/*
 * Drawer toggle for the home screen that reloads the driver profile each time the drawer opens.
 */
package ui.listeners;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.rallato.driver.activity.HomeActivity;

public class DrawerToggle extends ActionBarDrawerToggle {

    public final HomeActivity activity;

    /**
     * activity1 drives the base toggle while activity receives the reload; the open and close ids
     * go to the base class.
     */
    public DrawerToggle(HomeActivity activity, Activity activity1, DrawerLayout drawerLayout, Toolbar toolbar, int open, int close) {
        super(activity1, drawerLayout, toolbar, open, close);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        activity.loadDriverProfile();

    }

}
