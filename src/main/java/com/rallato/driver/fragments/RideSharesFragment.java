/*
 * Shows the driver's current position on a map and a horizontal list of shared-ride requests.
 * onAttach checks Play services and the location setting. onCreate sets the title, registers for
 * connectivity changes and loads the session, and onCreateView asks for the map and sends a case
 * 50 request. When the map is ready and location permission holds, buildApiClient connects a
 * location client, onConnected asks for updates, and each fix redraws the car marker and moves the
 * camera. parseRides turns the share_rides reply into cards, and a result carrying a reason id is
 * sent as case 9 for the ride at selectedPosition.
 */
package com.rallato.driver.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dortatro.CannotProceedListener;
import app.dortatro.LocationSettingsListener;

import app.ride.ui.RideShareAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import session.SessionProvider;

import model.ApiResponse;
import model.RideShare;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.rallato.driver.BroadCastReceiver.NetworkChangeReceiver;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.utils.MyApplication;


import java.util.ArrayList;

import listener.ActionListener;
import listener.ActiveResponseListener;


import util.LocationUtils;
import util.SessionManager;

import com.google.android.gms.common.GooglePlayServicesUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import playservices.PlayServicesAvailability;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

import com.google.android.gms.common.internal.Preconditions;

public class RideSharesFragment extends Fragment implements ActiveResponseListener, ActionListener, NetworkChangeReceiver.NetworkStateListener, OnMapReadyCallback, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public GoogleMap map;
    /**
     * Made anew in each onCreateView and filled by parseRides; the adapter holds this same list.
     */
    public ArrayList<RideShare> rides;
    /**
     * Index into rides that onActivityResult reads to pick the ride's crn.
     */
    public int selectedPosition;
    /**
     * Built in onMapReady and disconnected in onDestroyView. Stays null until the map is ready and
     * permission holds.
     */
    public GoogleApiClient googleApiClient;

    /**
     * Set in onCreate, which runs before onCreateView reads the driver id from it.
     */
    public SessionManager session;
    public LocationRequest locationRequest;

    @BindView(R.id.rcv_ride_share_vechicles)
    public RecyclerView rcv_ride_share_vechicles;

    @BindView(R.id.navigationIv)
    public ImageView navigationIv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means this fragment works only when hosted by HomeActivity. The title and
        // checked menu item are set once per creation.
        HomeActivity activity = (HomeActivity) getActivity();
        activity.titleView.setText("Share Ride");
        activity.navigationView.setCheckedItem(R.id.share_rides);
        // Registers this fragment as the app-wide connectivity listener; onDestroy clears it only
        // if it is still this fragment.
        MyApplication.getInstance().setConnectivityListener(RideSharesFragment.this);
        session = SessionProvider.getSession(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ride_share, container, false);

        ButterKnife.bind(this, rootView);

        // Reset on each new view, so rides from an earlier view are not kept.
        rides = new ArrayList<>();

        Log.d("rideSHareResponse", "RideShareSCreen");

        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(RideSharesFragment.this);

        // The driver id is read from the customer_id preference and is empty when that is unset.
        // The built request goes out through HomeActivity.
        JSONObject object = new JSONObject();
        try {
            object.put("case_value", 50);
            // Case 50 asks for share rides; the reply comes back in onResponse under key
            // "share_rides".
            object.put("driver_id", session.preferences.getString("customer_id", ""));
        } catch (JSONException e) {
            e.printStackTrace();

        }
        ((HomeActivity) getActivity()).sendDataWithProgress(object.toString());

        return rootView;
    }

    /**
     * Called by the client after connect succeeds. Without fine location permission no updates are
     * requested, and the map never gets a marker.
     */
    @Override
    public void onConnected(Bundle bundle) {

        // Request location updates every second on the current looper
        locationRequest = new LocationRequest();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        // Balanced power accuracy with a 1000 ms interval and fastest interval, so fixes arrive at
        // most about once a second.
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Updates are delivered on the calling thread's looper, so this throws when called
            // from a thread without one.
            Preconditions.checkNotNull(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, RideSharesFragment.this);
        }
    }

    /**
     * Synchronized so two builds cannot each create a client; the client connects right away and
     * calls back into onConnected on success.
     */
    public synchronized void buildApiClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getActivity());
        builder.addConnectionCallbacks(RideSharesFragment.this);
        builder.addOnConnectionFailedListener(RideSharesFragment.this);
        builder.addApi(LocationServices.API);
        googleApiClient = builder.build();
        googleApiClient.connect();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Each fix moves the camera to zoom 18, a 25 degree tilt and a north-up bearing. It then
     * redraws the car marker, centred on the point by the 0.5 anchor.
     */
    @Override
    public void onLocationChanged(Location location) {
        try {
            if (this.map != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                CameraPosition cameraPosition = new CameraPosition(latLng, 18, 25, 0);
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    // With both location permissions revoked, the fix is dropped and the map stays
                    // as it was.
                    return;
                }
                // The built-in location dot and button are turned off so the car marker is the
                // only position shown; zoom and rotate gestures stay on.
                this.map.setMyLocationEnabled(false);
                this.map.getUiSettings().setMyLocationButtonEnabled(false);
                this.map.getUiSettings().setCompassEnabled(false);
                UiSettings uiSettings = this.map.getUiSettings();
                uiSettings.setZoomGesturesEnabled(true);
                uiSettings = this.map.getUiSettings();
                uiSettings.setRotateGesturesEnabled(true);

                // The map is cleared before the marker of the new fix is added, so it shows only
                // the latest position.
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                try {
                    // A failure in the marker step is caught here, so the camera move above still
                    // stands.
                    map.clear();
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(location.getLatitude(), location.getLongitude()));
                    markerOptions.anchor(0.5f, 0.5f);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_marker_32));

                    map.addMarker(markerOptions);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onResponse(String response) {
        Log.d("rideSHareResponse", response);
        try {
            // A reply without a key throws JSONException, which is only printed; replies with
            // other keys are ignored.
            JSONObject receiveMsg = new JSONObject(response);
            String key = receiveMsg.getString("key");
            if (key.equals("share_rides")) {
                parseRides(response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResponseParsed(ApiResponse response, int apiRequest) {

    }


    public final void parseRides(String response) {
        // Cleared first, and the shown cards with it, so a failed, false or empty reply leaves
        // no card.
        rides.clear();
        // Notifying the old adapter right after clearing keeps it from reading positions that are
        // no longer in the list.
        if (rcv_ride_share_vechicles.getAdapter() != null) {
            rcv_ride_share_vechicles.getAdapter().notifyDataSetChanged();
        }
        try {
            JSONObject object = new JSONObject(response);
            JSONObject responseObject = object.getJSONObject("response");
            if (responseObject.getBoolean("status")) {
                JSONArray rides_jsonArray = responseObject.getJSONArray("rides");
                // An empty array leaves the arrow visibility in place.
                if (rides_jsonArray.length() > 0) {
                    // A missing field in any ride throws JSONException, which ends the loop at
                    // that ride and skips the adapter step below.
                    for (int i = 0; i < rides_jsonArray.length(); i++) {
                        JSONObject rideJson = rides_jsonArray.getJSONObject(i);
                        RideShare rideShare = new RideShare();

                        rideShare.crn = rideJson.getString("crn");
                        rideShare.customerName = rideJson.getString("customer_name");
                        rideShare.mobile = rideJson.getString("customer_mobile");
                        rideShare.dropAddress = rideJson.getString("cus_drop_add");
                        rideShare.customerId = rideJson.getString("customer_id");
                        rideShare.seatCount = rideJson.getString("share_no_person");
                        rideShare.pickupAddress = rideJson.getString("cus_pickup_add");
                        rideShare.dropAddress = rideJson.getString("cus_drop_add");
                        rideShare.customerImage = rideJson.getString("customer_image");
                        rideShare.status = rideJson.getString("order_status");
                        rideShare.pickupCoordinates = rideJson.getString("pickup_coordinates");
                        rideShare.distance = rideJson.getString("distance");
                        double pickupLat = Double.valueOf(rideJson.getString("cus_lat_start"));
                        double pickupLng = Double.valueOf(rideJson.getString("cus_lng_start"));
                        rides.add(rideShare);
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    rcv_ride_share_vechicles.setLayoutManager(linearLayoutManager);
                    // A new adapter is set on every non-empty reply, with this fragment passed as
                    // its listener.
                    RideShareAdapter adapter = new RideShareAdapter(rides, getActivity(), this);
                    rcv_ride_share_vechicles.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // One ride hides the arrow; two or more, say three, show it.
                    if (rides.size() > 1) {
                        navigationIv.setVisibility(View.VISIBLE);
                    } else {
                        navigationIv.setVisibility(View.GONE);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onNetworkChanged(boolean isConnected) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing on resume removes the car marker until the next location fix draws it again.
        if (map != null) {
            map.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The client built when this view's map became ready, and its location updates, end with
        // the view; a view made again builds a new one.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The app-wide connectivity listener set in onCreate is let go with this fragment.
        if (NetworkChangeReceiver.listener == this) {
            MyApplication.getInstance().setConnectivityListener(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is acted on, and its extras must carry REASON_ID.
        if (resultCode == 1) {
            String reasonId = data.getExtras().getString("REASON_ID");
            JSONObject object = new JSONObject();
            try {
                // case_value 9 carries the selected ride's crn together with the chosen reason id.
                object.put("case_value", 9);
                object.put("crn", rides.get(selectedPosition).crn);
                object.put("cancel_reason_response_id", reasonId);

            } catch (JSONException e) {
                e.printStackTrace();

            }
            // Skipped when the fragment is no longer attached to an activity.
            if (getActivity() != null)
                ((HomeActivity) getActivity()).sendDataWithProgress(object.toString());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Location checks run only when Play services report success. A recoverable error shows
        // the system dialog and still ends in the toast below.
        boolean playServicesAvailable = false;
        // A resolvable error code shows the system dialog with request code 9000.
        final int playServicesStatus = PlayServicesAvailability.isGooglePlayServicesAvailable(getActivity(), 12451000);

        if (playServicesStatus != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(playServicesStatus))
                GooglePlayServicesUtil.getErrorDialog(playServicesStatus, getActivity(), 9000).show();
        } else {
            playServicesAvailable = true;
        }
        if (playServicesAvailable) {
            // With location switched off, a dialog offers the settings screen or cancel, each
            // handled by its own listener class.
            if (!LocationUtils.isLocationEnabled(context)) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Location not enabled!");
                builder.setPositiveButton("Open location settings", new LocationSettingsListener(this, context));
                builder.setNegativeButton("Cancel", new CannotProceedListener(this, context));
                builder.show();
            }
        } else {
            Toast.makeText(getActivity(), "Location not supported in this device", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;

        // From Android M on, location is a runtime permission, so the client is built only when
        // fine location is granted. Older versions grant it at install, so the client is always
        // built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // The map is stored above before the client is built, since onLocationChanged
                // draws only once map is set.
                buildApiClient();
                map.setMyLocationEnabled(true);
            }
        } else {
            buildApiClient();
            map.setMyLocationEnabled(true);
        }
    }


}
