// Plain stand-in for Play services' GoogleApiClient with the location API (Play services cannot run here); it takes
// the place of the library's class of the same name: the client connects CONNECT_MS after connect() (on the main
// looper) and takes fixes from the framework LocationManager (GPS) until disconnect().
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final ArrayList<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The api argument is ignored here; the library's build() throws when no api was added.
         */
        public Builder addApi(Object api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        // Never told: the stand-in always connects.
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    // Connecting takes a service bind on a device: the callbacks come CONNECT_MS later on the main looper.
    public static final long CONNECT_MS = 100;

    private final Builder builder;
    private final Handler main = new Handler(Looper.getMainLooper());
    private android.location.LocationListener updates;

    private GoogleApiClient(Builder builder) {
        this.builder = builder;
    }

    public void connect() {
        main.postDelayed(() -> {
            for (ConnectionCallbacks cb : builder.callbacks) cb.onConnected(null);
        }, CONNECT_MS);
    }

    /** What LocationServices.FusedLocationApi.requestLocationUpdates does with this client. */
    public void requestLocationUpdates(LocationRequest request, LocationListener listener) {
        LocationManager lm = (LocationManager) builder.context.getSystemService(Context.LOCATION_SERVICE);
        updates = listener::onLocationChanged;
        // Only GPS fixes arrive, and the request's priority is ignored; Play services fuses
        // several sources.
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, updates, Looper.myLooper());
    }

    // A pending connect is dropped and the client's location updates end.
    public void disconnect() {
        main.removeCallbacksAndMessages(null);
        if (updates != null) {
            ((LocationManager) builder.context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
            updates = null;
        }
    }
}
