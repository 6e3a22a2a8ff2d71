/*
 * Runs the driver's in-progress ride screen. It loads the active ride's customer and addresses,
 * draws pickup and drop markers with a route on a map, follows the cab's position broadcasts, and
 * lets the driver call the customer, navigate, cancel or end the ride. onResponse fills the ride
 * fields and only then requests the map; onMapReady stores the map and fetches directions, and
 * onMapLoaded adds the markers. Ending a ride reads the stored track points in submitRideDetails,
 * builds rideJson and starts an address lookup. Whichever address path finishes (the service
 * result or the web geocoding fallback) sends rideJson through HomeActivity. Both broadcast
 * receivers are registered in onCreate and unregistered in onDetach.
 */
package app.dortatro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.custom.CustomTextView;
import com.rallato.driver.fragments.RideSharesFragment;
import com.rallato.driver.services.FetchAddressIntentService;
import com.rallato.driver.services.FloatingOverMapIconService;

import directions.DirectionsCallback;
import directions.UrlFetchTask;
import ui.listeners.DismissDialogListener;
import ride.dialog.CancelReasonDialog;
import network.RequestSender;
import network.ServerSetting;
import database.LatLngDatabaseHelper;
import image.ImageLoader;
import util.AppUtils;
import util.SessionManager;
import session.SessionProvider;
import listener.ActiveResponseListener;
import listener.ActionListener;
import listener.ApiResponseListener;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import model.ApiResponse;
import model.ReverseGeocodingBean;
import connectivity.NetworkUtils;


import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for view clicks, the active ride reply, directions, map readiness and
 * loading, parsed API replies and request results, so all of these callbacks land on this one
 * instance and share its fields.
 */
public class EndRideFragment extends Fragment implements View.OnClickListener, ActiveResponseListener, DirectionsCallback, GoogleMap.OnMapLoadedCallback, OnMapReadyCallback, ApiResponseListener, ActionListener {

    /* Constants */
    public static final int ID_COLUMN = 0;

    /*attached context*/
    public Context attachedContext = null;

    /*address result receiver*/
    public AddressResultReceiver resultReceiver;

    /* views */
    public ProgressBar progressBar = null;
    /**
     * Stays null until onMapReady, so moveCamera checks it and the cab location receiver's marker
     * call fails inside its try until then.
     */
    public GoogleMap googleMap = null;
    public SupportMapFragment mapFragment = null;
    public ImageView customerImage = null,
            backArrow=null,
            navigationButton = null;

    public CustomTextView customerName = null,
            dropAddressView = null,
            endRideButton = null,
            cancelRideButton = null;

    public LinearLayout callCustomerLayout = null;

    /**
     * Filled from the ongoing ride reply; rideCrn identifies the ride in both the end request and
     * the cancel request.
     */
    public String rideCrn = "", customerId = "", customerMobile = "";

    /* variables */
    public Marker cabMarker = null;
    public SessionManager prefs = null;
    /**
     * Built fresh by submitRideDetails and completed with end_add by either the address receiver
     * or onResponseParsed before it is sent.
     */
    public JSONObject rideJson = null;
    public View rootView = null;
    /**
     * A coordinate of 0 is treated as unset: the drop marker, drop LatLng and directions request
     * all test dropLat and dropLng against 0. endLat and endLng come from the last stored track
     * point.
     */
    public double endLat = 0.0, endLng = 0.0, pickupLat = 0.0, pickupLng = 0.0, dropLat = 0.0, dropLng = 0.0;
    /**
     * Sent as the toll_charge string in the end ride JSON.
     */
    public String tollCharge = "0";

    /*latitude and longitude arraylist*/
    public ArrayList<String[]> latLngList;

    /**
     * dropLatLng is assigned only when both drop coordinates are nonzero, so it stays null for
     * rides without a drop point.
     */
    public LatLng pickupLatLng, dropLatLng;

    public TextView step2Text;

    /**
     * Seeded from the saved session position in bindViews and then replaced by each cab location
     * broadcast.
     */
    public LatLng driverLatLng = null;

    public EndRideFragment() {
        //Required empty public constructor
    }

    /**
     * Receives the reverse geocoding result from FetchAddressIntentService: code 0 carries the
     * address, and code 1 switches to a direct web lookup.
     */
    @SuppressLint({"ParcelCreator", "RestrictedApi"})
    public class AddressResultReceiver extends android.support.v4.os.ResultReceiver {
        @SuppressLint("RestrictedApi")
        public AddressResultReceiver(Handler handler) {
            // The handler argument is not passed on. With no handler, results arrive on the
            // sender's thread, which is why both branches post their work to the UI thread.
            super(null);
        }

        @Override
        @SuppressLint("RestrictedApi")
        public void onReceiveResult(int resultCode, Bundle resultData) {
            // Success: the service found an address, so it is added to rideJson and the request is
            // sent at once.
            if (resultCode == 0) {
                if (resultData != null) {
                    final String address = resultData.getString("com.pacecabs.driver.RESULT_ADDRESS");
                    final HomeActivity activity = (HomeActivity) attachedContext;
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // rideJson was built in submitRideDetails before the service
                                    // started, so it holds crn, points and end coordinates by the
                                    // time the address is added.
                                    rideJson.put("end_add", address);
                                    if (activity != null) {
                                        Log.e("Hello", "run: " + rideJson.toString());
                                        // The end ride request is sent from here once the device
                                        // found the address; when it failed (code 1), the web
                                        // lookup's reply sends it.
                                        activity.sendDataWithProgress(rideJson.toString());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            } else if (resultCode == 1) {
                // Failure path: the address is fetched from the geocoding endpoint using the
                // endLat and endLng saved by submitRideDetails.
                Log.e("Hello", "onReceiveResult: " + resultCode);
                ((HomeActivity) attachedContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // address service failed: ask the reverse geocoding endpoint directly
                        String googleReverseGeo = "http://maps.googleapis.com/maps/api/geocode/json?latlng=" + endLat + getString(R.string.comma) + endLng + getString(R.string.sensor_status);
                        // The device counts as online if any network reports CONNECTED; the loop
                        // stops at the first one.
                        ConnectivityManager connectivityManager = (ConnectivityManager) attachedContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                        boolean isConnected = false;
                        if (connectivityManager != null) {
                            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                            if (allNetworkInfo != null) {
                                for (int i = 0; i < allNetworkInfo.length; i++) {
                                    if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                                        isConnected = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // The progress bar only appears when a web lookup is actually started.
                        if (isConnected) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                            AsyncHttpClient httpClient = new AsyncHttpClient();
                            // 60000 ms gives the lookup a 60 second timeout.
                            httpClient.setTimeout(60000);
                            // The reply is parsed into ReverseGeocodingBean with this fragment as
                            // listener; onResponseParsed is the ApiResponseListener method here
                            // that adds end_add and sends the request.
                            httpClient.get(attachedContext, ServerSetting.local(googleReverseGeo), null, new JsonResponseHandler(EndRideFragment.this, ReverseGeocodingBean.class));
                        } else if (attachedContext != null && !isRemoving()) {
                            // Offline and still attached: error code 1 is shown, and the end ride
                            // request is not sent on this path.
                            AppUtils.showErrorMessage(1, (Activity) attachedContext);
                        }
                    }
                });
            }
        }
    }

    /*overlay receiver*/
    public BroadcastReceiver overlayReceiver = new BroadcastReceiver() {
        // On an OVERLAY broadcast, HomeActivity is brought back. CLEAR_TOP with SINGLE_TOP reuses
        // the existing instance rather than stacking a new one.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getActivity() != null) {
                Intent activityIntent = new Intent(getActivity(), HomeActivity.class);
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(activityIntent);
            }
        }
    };

    /**
     * Follows CAB_LOC broadcasts that carry lat, lng and bearing extras, moving the camera and
     * redrawing the cab icon.
     */
    public BroadcastReceiver cabLocationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // If the extras are missing, getExtras returns null and the NullPointerException
                // is caught and logged below.
                Bundle bundle = intent.getExtras();
                double newLatitude = bundle.getDouble("lat");
                double newLongitude = bundle.getDouble("lng");
                float rotation = bundle.getFloat("bearing");
                driverLatLng = new LatLng(newLatitude, newLongitude);
                // The camera only moves once the map exists, because moveCamera skips the call
                // while googleMap is null.
                moveCamera(driverLatLng);
                // replace the previous cab marker with one at the new position
                if (cabMarker != null) {
                    // Removing the old marker first keeps exactly one cab icon on the map.
                    cabMarker.remove();
                }
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(driverLatLng);
                markerOptions.rotation(rotation);
                // A centered anchor makes the bearing rotation pivot around the middle of the
                // icon.
                markerOptions.anchor(0.5f, 0.5f);
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_cab_32));
                // Before onMapReady, googleMap is null: this throws, the exception is only logged,
                // and cabMarker keeps its previous value.
                cabMarker = googleMap.addMarker(markerOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs once the map tiles have loaded; the callback is set in onMapReady. It adds map settings
     * and markers after the camera is placed on the driver.
     */
    @Override
    public void onMapLoaded() {
        try {
            moveCamera(driverLatLng);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            googleMap.getUiSettings().setCompassEnabled(false);
            UiSettings uiSettings = googleMap.getUiSettings();
            uiSettings.setMapToolbarEnabled(false);
            googleMap.setTrafficEnabled(true);
            // The drop marker is skipped when either drop coordinate is 0, matching the rule used
            // when dropLatLng is built.
            if (dropLat != 0 && dropLng != 0) {
                MarkerOptions dropMarker = new MarkerOptions();
                dropMarker.position(dropLatLng);
                dropMarker.anchor(0.5f, 0.5f);
                dropMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_dropoff_32));
                googleMap.addMarker(dropMarker);
            }
            // The pickup marker is always added; pickupLatLng is set in onResponse
            // before the map is requested.
            MarkerOptions pickupMarker = new MarkerOptions();
            pickupMarker.position(pickupLatLng);
            pickupMarker.anchor(0.5f, 0.5f);
            pickupMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pickup_32));
            googleMap.addMarker(pickupMarker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * *****************************Active Order Response**************************
     *
     * @param responseString
     */
    @Override
    public void onResponse(String responseString) {
        // Handles the ongoing_ride reply. Other keys are ignored, and a status of false shows the
        // server message.
        try {
            JSONObject jsonResponse = new JSONObject(responseString);
            String key = jsonResponse.getString("key");
            if (key.equals("ongoing_ride")) {
                JSONObject object = jsonResponse.getJSONObject("response");
                String status = object.getString("status");
                if (status.equals("true")) {
                    String dropAddress = object.getString("cus_drop_add");
                    // An empty drop address falls back to showing the pickup address.
                    if (dropAddress.equals("")) {
                        dropAddressView.setText(object.getString("cus_pickup_add"));
                    } else {
                        dropAddressView.setText(dropAddress);
                    }
                    rideCrn = object.getString("crn");
                    customerId = object.getString("customer_id");
                    customerName.setText(object.getString("customer_name"));


                    /*customer mobile*/
                    customerMobile = object.getString("customer_mobile");

                    /*customer image*/
                    ImageLoader.load(customerImage, object.getString("customer_image"), R.drawable.user_img_dummy);

                    /*rideCRN*/
                    prefs.editor.putString("ride_crn", rideCrn);
                    // Each commit writes to disk synchronously, so the three values are stored one
                    // after another before the map is requested.
                    prefs.editor.commit();

                    /*customerId*/
                    prefs.editor.putString("customerId", customerId);
                    prefs.editor.commit();

                    /*customer image*/
                    prefs.editor.putString("customerImg", object.getString("customer_image"));
                    prefs.editor.commit();

                    try {
                        pickupLat = Double.parseDouble(object.getString("cus_lat_start"));
                        pickupLng = Double.parseDouble(object.getString("cus_lng_start"));
                        // The drop point is read only when both keys exist with non-empty strings.
                        // Otherwise dropLat and dropLng keep their earlier values, 0 on a fresh
                        // fragment.
                        if (object.has("cus_lat_end") && object.has("cus_lng_end")
                                && !object.getString("cus_lat_end").isEmpty()
                                && !object.getString("cus_lng_end").isEmpty()
                                && object.getString("cus_lat_end") != null
                                && object.getString("cus_lng_end") != null) {
                            dropLat = Double.parseDouble(object.getString("cus_lat_end"));
                            dropLng = Double.parseDouble(object.getString("cus_lng_end"));
                        }

                        pickupLatLng = new LatLng(pickupLat, pickupLng);
                        // Example: cus_lat_end "12.97" and cus_lng_end "77.59" give dropLatLng
                        // (12.97, 77.59); a missing end keeps 0 and dropLatLng stays null.
                        if (dropLat != 0 && dropLng != 0) {
                            dropLatLng = new LatLng(dropLat, dropLng);
                        }

                        // The map is requested only after the coordinates are set, so onMapReady
                        // and onMapLoaded see them. A NumberFormatException above skips this, and
                        // the map is never requested.
                        mapFragment.getMapAsync(this);
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }

                } else if (status.equals("false")) {
                    // The message is shown in an alert titled Error.
                    AppUtils.showAlert(getActivity(), object.getString("message"), "Error");
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    // End active order response
    @Override
    public void onClick(View v) {
        // Dispatches the four buttons wired in bindViews.
        switch (v.getId()) {
            case R.id.navigationIv:
                // Before API 23, overlay permission is granted at install, so navigation opens
                // directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Log.e("Hello", "askDrawOverPermission: If************");
                } else {
                    Log.e("Hello", "askDrawOverPermission: Else *********");
                    if (!Settings.canDrawOverlays(getActivity())) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getActivity().getApplicationContext().getPackageName()));
                        // Request code 111 returns to onActivityResult, which opens navigation
                        // only if the permission is now granted.
                        startActivityForResult(intent, 111);
                        return;
                    }
                }
                openNavigation();
                break;
            case R.id.callCustLlyt:
                // ACTION_CALL dials immediately, with no dialer confirmation, and requires the
                // CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + customerMobile));
                startActivity(intent);
                break;
            case R.id.cancelRideTv:
                CancelReasonDialog reasonDialog = new CancelReasonDialog();
                // Target request code 1. onActivityResult tests the result code 1, not this
                // request code, to send the cancel request.
                reasonDialog.setTargetFragment(this, 1);
                reasonDialog.show(getFragmentManager(), "dialog");
                break;
            case R.id.endRideTv:
                // The confirmation is shown only when attached and online; otherwise a toast
                // explains the network problem.
                if (attachedContext != null && NetworkUtils.isNetworkAvailable(attachedContext)) {
                    Log.e("Hello", "onClick: endride ******");
                    FragmentActivity activity = getActivity();
                    DismissDialogListener dialogCancelListener = new DismissDialogListener((HomeActivity) getActivity());
                    EndRideConfirmListener dialogSuccessListener = new EndRideConfirmListener(EndRideFragment.this);
                    // The button labeled Ok sits in the negative slot and runs
                    // EndRideConfirmListener. The one labeled Cancel sits in the positive slot and
                    // only dismisses.
                    new androidx.appcompat.app.AlertDialog.Builder(activity).setTitle("Alert").setMessage("Are you sure you want to End Ride").setCancelable(true).setPositiveButton("Cancel", dialogCancelListener).setNegativeButton("Ok", dialogSuccessListener).show();
                } else {
                    AppUtils.showToast((Activity) attachedContext, "Sorry,Network problem,Please check your network connection!");
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is emptied before inflating, so views from an earlier fragment in the same
        // container do not stay behind.
        container.removeAllViews();
        Log.e("Hello", "onCreateView: EndRide ******");
        ((HomeActivity) getActivity()).titleView.setText("On Ride");
        if (rootView != null) {
            container.removeView(rootView);
        }
        try {
            // Inflated with attachToRoot false; the fragment manager attaches the returned view.
            rootView = inflater.inflate(R.layout.fragment_end_ride, container, false);
            bindViews(rootView);

            RequestSender requestSender = new RequestSender(getActivity(), this);
            RequestParams params = new RequestParams();
            // The driver id sent is the session value stored under customer_id.
            params.put("driver_id", prefs.preferences.getString("customer_id", ""));
            // Request id 9 identifies this share ride status call in onRequestSuccess, which shows or
            // hides the back arrow.
            requestSender.post("https://driver-api.example/driverapi/get_share_ride_status", params, 9);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return rootView;
    }

    /**
     * ******************************binding views**********************
     */
    public final void bindViews(View rootView) {
        // The map fragment is found in the child fragment manager, where the layout's map fragment
        // is registered during inflation.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        customerImage = (ImageView) rootView.findViewById(R.id.custImgIv);
        customerName = (CustomTextView) rootView.findViewById(R.id.custNameTv);
        callCustomerLayout = (LinearLayout) rootView.findViewById(R.id.callCustLlyt);
        endRideButton = (CustomTextView) rootView.findViewById(R.id.endRideTv);
        cancelRideButton = (CustomTextView) rootView.findViewById(R.id.cancelRideTv);
        dropAddressView = (CustomTextView) rootView.findViewById(R.id.dropAddTv);
        step2Text = (TextView) rootView.findViewById(R.id.step_2);
        navigationButton = (ImageView) rootView.findViewById(R.id.navigationIv);

        // Step 2 is tinted as the current step and step 3 grey. Both are skipped if the fragment
        // is not attached yet.
        GradientDrawable drawableStep2 = AppUtils.getBackgroundDrawable(step2Text);
        if (drawableStep2 != null && attachedContext != null) {
            drawableStep2.setColor(ContextCompat.getColor(attachedContext, R.color.colorPickStep));
        }

        /*drawable for step3*/
        GradientDrawable drawableStep3 = AppUtils.getBackgroundDrawable(rootView.findViewById(R.id.step_3));
        if (drawableStep3 != null && attachedContext != null) {
            drawableStep3.setColor(ContextCompat.getColor(attachedContext, R.color.colorGreyDrawerIcon));
        }

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        backArrow=(ImageView)rootView.findViewById(R.id.im_back_arrow);
        endRideButton.setOnClickListener(this);
        cancelRideButton.setOnClickListener(this);
        callCustomerLayout.setOnClickListener(this);
        navigationButton.setOnClickListener(this);
        SessionManager session = SessionProvider.getSession(getActivity());
        // Read only once a position is saved; until then driverLatLng stays null and the first
        // location broadcast sets it, so the listeners below are set either way.
        if (session.preferences.contains("lat")) {
            // The position is stored as strings and parsed here; a value that is not a number
            // throws out to the try in onCreateView.
            double driverLatitude = Double.parseDouble(session.preferences.getString("lat", ""));
            double driverLongitude = Double.parseDouble(session.preferences.getString("lng", ""));
            driverLatLng = new LatLng(driverLatitude, driverLongitude);
        }
        // Rental rides hide the navigation button.
        navigationButton.setVisibility(session.preferences.getString("ride_type","").equals("RENTAL") ?
                View.GONE : View.VISIBLE);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                if (getFragmentManager() != null) {
                    // Pops the whole back stack before showing RideSharesFragment in its place.
                    getFragmentManager().popBackStack(null,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    final Fragment shares = new RideSharesFragment();
                    ((HomeActivity) getActivity()).replaceFragment(shares, "RideSharesFragment", false);
                }
                }
                catch (Exception ex) {
                    Log.e("Hello", "updateDeclineStatus: " + ex);
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Collects the stored track, builds the end ride JSON and starts the address lookup. The
     * request itself is sent later by AddressResultReceiver or onResponseParsed, not here.
     */
    public void submitRideDetails() {
        // Clearing ride_type means bindViews shows the navigation button again on a later ride.
        prefs.editor.putString("ride_type", "");
        prefs.editor.commit();
        Log.e("Hello","Pricing & Package Id's"+prefs.preferences.getString("pricing_id","")+", "
               +prefs.preferences.getString("package_id",""));
        FragmentActivity activity = getActivity();
        LatLngDatabaseHelper crud = new LatLngDatabaseHelper(activity);
        Log.e("Hello","Crud: constructor*****"+crud);
        // Nothing is built or sent if the fragment is not attached.
        if (attachedContext != null) {
            latLngList = new ArrayList<>();
            SQLiteDatabase database = crud.getWritableDatabase();
            // There is no ORDER BY, so the rows come back in the table's scan order and the last
            // row read becomes the end point.
            Cursor cursor = database.rawQuery("SELECT  id ,lat ,lng  FROM  LATLNG_TABLE", null);
            Log.e("Hello","getLatLngDetails: cursor *****"+cursor);
            ArrayList<String[]> doubleArray = new ArrayList<String[]>();
            // An empty table makes moveToFirst return false and leaves the list empty.
            if (cursor.moveToFirst()) {
                do {
                    String[] sqliteObject = new String[3];
                    sqliteObject[ID_COLUMN] = cursor.getString(cursor.getColumnIndex("id"));
                    Log.e("Hello", "getLatLngDetails: " + sqliteObject[ID_COLUMN]);
                    sqliteObject[1] = cursor.getString(cursor.getColumnIndex("lat"));
                    Log.e("Hello", "getLatLngDetails: " + sqliteObject[1]);
                    sqliteObject[2] = cursor.getString(cursor.getColumnIndex("lng"));
                    Log.e("Hello", "getLatLngDetails: " + sqliteObject[2]);
                    doubleArray.add(sqliteObject);
                    Log.e("Hello", "getLatLngDetails: doubleArray.size ***" + doubleArray.size());
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
            Log.e("Hello", "getLatLngDetails:***** " + doubleArray.size());
            latLngList = doubleArray;
            rideJson = new JSONObject();
            try {
                rideJson.put("crn", rideCrn);
                // case_value is 8 for this end request; the cancel request in onActivityResult
                // uses 9.
                rideJson.put("case_value", 8);
                // With no stored points, rideJson holds only crn and case_value, no lookup starts
                // and nothing is sent.
                if (latLngList.size() > 0) {
                    JSONArray latLang = new JSONArray();
                    for (int i = 0; i < latLngList.size(); i++) {
                        String[] value = latLngList.get(i);
                        JSONObject location = new JSONObject();
                        location.put("lat", value[1]);
                        location.put("lng", value[2]);
                        // The JSON array keeps row order, one {lat, lng} object per stored point,
                        // with the values sent as the stored strings.
                        latLang.put(i, location);
                    }
                    // Example: rows (1, "12.90", "77.50") and (2, "12.91", "77.52") give endLat
                    // 12.91 and endLng 77.52.
                    String[] value = latLngList.get(latLngList.size() - 1);
                    endLat = Double.parseDouble(value[1]);
                    endLng = Double.parseDouble(value[2]);
                    rideJson.put("latlng", latLang);
                    rideJson.put("end_lat", value[1]);
                    rideJson.put("end_lng", value[2]);

                    /* pricing id and package id are sent with the end ride request */
                    rideJson.put("pricing_id", prefs.preferences.getString("pricing_id", ""));
                    rideJson.put("package_id", prefs.preferences.getString("package_id", ""));

                    /* Toll Charges */
                    rideJson.put("toll_charge", tollCharge);

                    // This URL is only logged; the failure branch of AddressResultReceiver builds
                    // its own from the same endLat and endLng.
                    String googleReverseGeo = "http://maps.googleapis.com/maps/api/geocode/json?latlng=" + endLat + getString(R.string.comma) + endLng + getString(R.string.sensor_status);
                    Log.e("Hello", "getPaymentDetails: REVERSE GEO ULR" + googleReverseGeo);
                    // Passing Double objects selects putExtra's Serializable overload rather than
                    // the double one.
                    Double endLatdouble = endLat, endLngDouble = endLng;
                    Intent intent = new Intent(getActivity(), FetchAddressIntentService.class);
                    intent.putExtra("com.pacecabs.driver.RECEIVER", resultReceiver);
                    intent.putExtra("com.pacecabs.driver.end_lat", endLatdouble);
                    intent.putExtra("com.pacecabs.driver.end_lng", endLngDouble);
                    // The service reports back through resultReceiver, which adds end_add and
                    // sends rideJson.
                    getActivity().startService(intent);

                }
            } catch (JSONException je) {
                je.printStackTrace();
            }

        }
    }

    /**
     * Animates to zoom 18, tilt 20 and bearing 0, and does nothing while the position or the map
     * is null.
     */
    public final void moveCamera(LatLng latLng) {
        if (latLng != null && googleMap != null) {
            CameraPosition INIT =
                    new CameraPosition(latLng,
                            18f,
                            20f,
                            0f);
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(INIT));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for the casts and resource lookups used by the receivers and callbacks.
        this.attachedContext = context;
    }

    /*on create method*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("Hello", "onCreate: End Frag*****");
        super.onCreate(savedInstanceState);

        //app sessions
        prefs = SessionProvider.getSession(getActivity());

        IntentFilter filter = new IntentFilter();
        filter.addAction("CAB_LOC");
        // Stays registered until onDetach, which unregisters this receiver and overlayReceiver.
        getActivity().registerReceiver(cabLocationReceiver, filter);

        /*initilizing the resultReceiver*/
        resultReceiver = new AddressResultReceiver(null);

        /*for overlay*/
        IntentFilter filterOverlay = new IntentFilter();
        filterOverlay.addAction("OVERLAY");
        // The overlay broadcast is registered for the same span as the cab location one.
        getActivity().registerReceiver(overlayReceiver, filterOverlay);
    }

    @Override
    public void onDetach() {
        // Undoes onCreate's two registrations and stops the floating icon service that
        // openNavigation starts.
        super.onDetach();
        Log.e("Hello", "onDetach: End Frag*****");
        getActivity().unregisterReceiver(cabLocationReceiver);
        getActivity().stopService(new Intent(getActivity(), FloatingOverMapIconService.class));
        getActivity().unregisterReceiver(overlayReceiver);
    }

    @Override
    public void onDirectionsReady(PolylineOptions result, String encodedPolyline) {
        // A null result leaves the map without a route line.
        if (result != null) {
            googleMap.addPolyline(result);
        }
    }

    @Override
    public void onRequestSuccess(String jsonString, int requestId) {
        // Only request id 9, the share ride status call, is handled; any other id shows a toast.
        JSONObject mainObject = null;
        try {
            mainObject = new JSONObject(jsonString);
            if (jsonString != null && requestId == 9) {
                Log.d("getswitchResponse", jsonString);
                JSONObject json_data = mainObject.getJSONObject("response");
                String _shareRide = json_data.getString("share_ride");

                // the back arrow is only shown when ride sharing is on
                if (null != _shareRide && _shareRide.equals("1")) {
                    backArrow.setVisibility(View.VISIBLE);
                } else if (null != _shareRide && _shareRide.equals("0")) {
                    backArrow.setVisibility(View.GONE);
                }

            } else {
                AppUtils.showToast(getActivity(), "Sorry couldn't fetch Details");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap gMap) {

        // Stored first so that onMapLoaded and the cab location receiver can use it.
        googleMap = gMap;
        googleMap.setOnMapLoadedCallback(EndRideFragment.this);
        if ((dropLat != 0 && dropLng != 0)) {
            // The route is fetched from pickup to drop only when a drop point exists; the result
            // arrives in onDirectionsReady.
            new UrlFetchTask(getActivity(), this).execute(AppUtils.getDirectionsUrl(pickupLatLng, dropLatLng));
        }
    }

    /* on response */
    @Override
    public void onResponseParsed(ApiResponse response, int reqId) {
        try {
            // Uses the formatted address of the first geocoding result.
            rideJson.put("end_add", ((ReverseGeocodingBean) response).results.get(0).formatted_address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((HomeActivity) attachedContext).sendDataWithProgress(rideJson.toString());
    }

    @Override
    public void onRequestFailure(int reqId) {
        // Shows the error for the failed request id.
        AppUtils.showErrorMessage(reqId, getActivity());
    }

    /* Opening navigation */
    public final void openNavigation() {
        // Starts turn-by-turn driving navigation ("mode=d") to the drop coordinates, limited to
        // the Maps app, then starts the floating icon service.
        Intent intent = new Intent(getActivity(), FloatingOverMapIconService.class);
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + dropLat + "," + dropLng + "&mode=d");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        // Request code 1234 is ignored when it returns.
        startActivityForResult(mapIntent, 1234);
        getActivity().startService(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 is checked before any request code and means a cancel reason was chosen.
        // Example: REASON_ID "3" sends case_value 9, the crn and cancel_reason_response_id "3".
        if (resultCode == 1) {
            Bundle extras = data.getExtras();
            String cancelRideReasonId = extras.getString("REASON_ID");
            JSONObject reasonJson = new JSONObject();
            try {
                reasonJson.put("case_value", 9);
                reasonJson.put("crn", rideCrn);
                reasonJson.put("cancel_reason_response_id", cancelRideReasonId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ((HomeActivity) getActivity()).sendDataWithProgress(reasonJson.toString());
        } else if (requestCode == 1234) {
            // back from navigation: nothing to do
        } else if (requestCode == 111) {
            // Navigation is retried only if overlay permission was granted in settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(getActivity())) {
                    openNavigation();
                }
            }
        } else if (requestCode == 1001) {
            // Returning with a customer type starts the end ride flow; the type itself is only
            // logged.
            if (data != null && data.hasExtra("intent_extra_customer_type")) {
                Log.e("Hello", "onActivityResult: CUSTOMER_TYPE_REQUEST_CODE" + data.getStringExtra("intent_extra_customer_type"));
                String costumerType = data.getStringExtra("intent_extra_customer_type");
                submitRideDetails();
            }
        } else {
            // Unmatched codes go to the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
