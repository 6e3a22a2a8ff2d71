package com.rallato.driver.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.rallato.driver.R;

import ui.listeners.SplashNavigator;

/**
 * The launcher: shows the splash layout, then SplashNavigator opens Home or Login.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // SplashNavigator runs on the main thread after 2000 ms, whether or not this screen is
        // still showing.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigator(this), 2000);
    }
}
