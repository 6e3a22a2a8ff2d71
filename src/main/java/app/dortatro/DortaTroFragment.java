/*
 * Shows the driver the way to a customer's pickup point on a map and offers the actions for that
 * ride. Ride details arrive either as fragment arguments in restoreArguments or as a JSON string
 * in onResponse. Both paths set the pickup coordinates and then ask for the map asynchronously:
 * onMapReady fetches a route from currentLatLng to pickUpLatLng, and onMapLoaded places markers
 * and moves the camera. A "CAB_LOC" broadcast keeps the cab marker at the latest position, and a
 * share-ride status request decides whether the back arrow is shown. Clicks send ride events
 * through HomeActivity, open a cancel-reason dialog whose result comes back through
 * onActivityResult, call the customer, or start turn-by-turn navigation together with an overlay
 * service.
 */
package app.dortatro;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.custom.CustomTextView;
import com.rallato.driver.fragments.ChatFragment;
import com.rallato.driver.fragments.RideSharesFragment;
import com.rallato.driver.services.FloatingOverMapIconService;

import directions.DirectionsCallback;
import directions.UrlFetchTask;
import ride.dialog.CancelReasonDialog;
import network.RequestSender;
import com.loopj.android.http.RequestParams;
import image.ImageLoader;
import listener.ActionListener;
import listener.ActiveResponseListener;
import listener.ApiResponseListener;
import model.ApiResponse;
import session.SessionProvider;
import util.AppUtils;
import util.SessionManager;
import connectivity.NetworkUtils;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that guides the driver to the customer's pickup point.
 */
public class DortaTroFragment extends Fragment implements DirectionsCallback, OnMapReadyCallback, ActiveResponseListener,
        GoogleMap.OnMapLoadedCallback, View.OnClickListener, ApiResponseListener, ActionListener {
    public static final int LOG_INDEX = 0;
    public SupportMapFragment mapFragment;
    public GoogleMap googleMap;
    public ImageView customerImageView, navigationImageView, backArrow;
    public CustomTextView customerNameTv, dropAddressTv;
    /**
     * These start empty, but restoreArguments overwrites them with bundle values, which are null
     * for any key the bundle lacks.
     */
    public String rideCrn = "", customerId = "", customerMobile = "", customerImage = "";
    /**
     * pickUpLatLng is set by onResponse or restoreArguments. currentLatLng starts from the
     * session's stored "lat"/"lng" in bindViews and is replaced on each CAB_LOC broadcast.
     */
    public LatLng pickUpLatLng, currentLatLng;
    public String customerName, pickUpAddress, dropAddress;
    public View rootView = null;
    public Context context;
    public Marker cabMarker;
    public LinearLayout cancelLayout, arrivedLayout, callCustomerLayout;
    /**
     * Pickup coordinates that openNavigation reads; they stay 0 until ride data arrives, so
     * navigation started earlier points at 0,0.
     */
    public double startLat = 0f;
    public double startLng = 0f;
    public SessionManager sessionManager;

    /**
     * Reads lat, lng and bearing from the broadcast and redraws the cab marker there, rotated by
     * the bearing. Any exception is caught and printed, such as null extras or googleMap still
     * being null before onMapReady. In the null-map case currentLatLng is still updated, because
     * it is assigned before the marker is added.
     */
    public BroadcastReceiver cabLocationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            double lat, lng;
            float bearing;
            try {
                // Bundle.getDouble and getFloat return 0 for a missing key, so an incomplete
                // broadcast moves the marker toward 0,0 instead of failing.
                lat = extras.getDouble("lat");
                lng = extras.getDouble("lng");
                bearing = extras.getFloat("bearing");
                currentLatLng = new LatLng(lat, lng);

                // Both branches build the same marker. The only difference is that an existing
                // marker is removed first, so only one cab icon stays on the map.
                if (cabMarker != null) {
                    cabMarker.remove();

                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(currentLatLng);
                    markerOptions.rotation(bearing);
                    // Anchoring at the icon's centre makes the bearing rotation turn the icon
                    // about its middle and keeps it centred on the position.
                    markerOptions.anchor(0.5f, 0.5f);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_cab_32));
                    cabMarker = googleMap.addMarker(markerOptions);
                } else {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(currentLatLng);
                    markerOptions.rotation(bearing);
                    markerOptions.anchor(0.5f, 0.5f);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_cab_32));
                    cabMarker = googleMap.addMarker(markerOptions);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // Called once the map has finished loading.
    @Override
    public void onMapLoaded() {
        Log.e("Hello", "onMapLoaded: ");
        try {
            CameraPosition cameraPosition;
            // The arguments are target, zoom 18, tilt 20 degrees and bearing 0, so the camera
            // centres on the cab's last known position rather than on the pickup.
            cameraPosition = new CameraPosition(currentLatLng, 18, 20, 0);

            // Hides the my-location button, compass and map toolbar, and turns on the traffic
            // layer before animating.
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            googleMap.getUiSettings().setCompassEnabled(false);
            UiSettings uiSettings = googleMap.getUiSettings();
            uiSettings.setMapToolbarEnabled(false);
            googleMap.setTrafficEnabled(true);
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            // The marker with the drop-off icon goes at pickUpLatLng, which is the end of this
            // screen's route. The marker with the pickup icon goes at currentLatLng, where the
            // route starts.
            MarkerOptions dropOffOptions = new MarkerOptions();
            dropOffOptions.position(pickUpLatLng);
            dropOffOptions.anchor(0.5f, 0.5f);
            dropOffOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_dropoff_32));
            googleMap.addMarker(dropOffOptions);

            MarkerOptions pickUpOptions = new MarkerOptions();
            pickUpOptions.position(currentLatLng);
            pickUpOptions.anchor(0.5f, 0.5f);
            pickUpOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_pickup_32));
            googleMap.addMarker(pickUpOptions);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        Log.e("Hello", "parseResponse: DortaTro ********" + response);
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(response);
            if (jsonObj.getString("key").equals("new_request_details") ||
                    jsonObj.getString("key").equals("ongoing_ride")
                    || jsonObj.getString("key").equals("ongoing_share_ride")) {
                JSONObject respObj = jsonObj.getJSONObject("response");

                if (respObj.getString("status").equals("true")) {
                    rideCrn = respObj.getString("crn");
                    customerId = respObj.getString("customer_id");
                    customerName = respObj.getString("customer_name");
                    pickUpAddress = respObj.getString("cus_pickup_add");
                    dropAddress = respObj.getString("cus_drop_add");
                    customerMobile = respObj.getString("customer_mobile");
                    customerImage = respObj.getString("customer_image");

                    // The fields are filled before updateViews so the name, image and address show
                    // at once. updateViews also sends another share-ride status request.
                    updateViews();

                    // Each putString is followed by its own commit, which writes synchronously, so
                    // the ride id, customer id and image are persisted in the session preferences
                    // one by one.
                    sessionManager.editor.putString("ride_crn", rideCrn);
                    sessionManager.editor.commit();
                    sessionManager.editor.putString("customerId", customerId);
                    sessionManager.editor.commit();
                    sessionManager.editor.putString("customerImg", customerImage);
                    sessionManager.editor.commit();

                    try {
                        // A non-numeric coordinate throws NumberFormatException, caught below. In
                        // that case the map is not requested and pickUpLatLng keeps its previous
                        // value.
                        startLat = Double.parseDouble(respObj.getString("cus_lat_start"));
                        startLng = Double.parseDouble(respObj.getString("cus_lng_start"));

                        if (!respObj.getString("cus_lat_end").isEmpty() &&
                                !respObj.getString("cus_lng_end").isEmpty()) {
                            double endLat = Double.parseDouble(respObj.getString("cus_lat_end"));
                            double endLng = Double.parseDouble(respObj.getString("cus_lng_end"));
                        }
                        pickUpLatLng = new LatLng(startLat, startLng);

                        // The callback onMapReady fetches and draws the route. Each call here
                        // starts another route request and another onMapLoaded pass.
                        mapFragment.getMapAsync(this);

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (respObj.getString("status").equals("false")) {
                    // The server's own message is shown in an alert titled "Error".
                    AppUtils.showAlert(getActivity(), respObj.getString("message"), "Error");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_chat:
                Log.i("Hello", "onClick: ");
                // context is the activity stored in onAttach. Casting it to HomeActivity throws
                // ClassCastException if the fragment is attached to any other activity.
                HomeActivity homeActivity = (HomeActivity) context;
                if (homeActivity != null) {
                    // Chat is opened only when the current fragment's tag is not "chatFragment".
                    // An existing instance found by that tag is reused; otherwise a new
                    // ChatFragment is created.
                    if ((homeActivity.getCurrentFragment() != null && !homeActivity.getCurrentFragment().getTag().equals("chatFragment"))) {
                        FragmentManager fm = getFragmentManager();
                        Log.i("Hello", "onClick: " + fm);
                        Fragment chatFragment = null;
                        if (fm != null) {
                            chatFragment = fm.findFragmentByTag("chatFragment");
                            Log.i("Hello", "onClick: " + chatFragment);
                        }
                        if (chatFragment == null)
                            chatFragment = new ChatFragment();
                        homeActivity.replaceFragment(chatFragment, "chatFragment", true);
                    } else if (homeActivity.getCurrentFragment() != null && homeActivity.getCurrentFragment().getTag().equals("chatFragment")) {
                        Log.i("Hello", "onClick: chat fragmet");
                    }
                }
                break;
            case R.id.cancelLlyt:
                // The dialog reports back through this fragment's onActivityResult, where a result
                // code of 1 marks a chosen cancel reason.
                CancelReasonDialog cancelReasonDialog = new CancelReasonDialog();
                cancelReasonDialog.setTargetFragment(this, 1);
                cancelReasonDialog.show(getFragmentManager(), "dialog");
                break;
            case R.id.arrivedLlyt:
                if (context != null && NetworkUtils.isNetworkAvailable(context)) {
                    // navigate to the start ride screen
                    JSONObject mJsonObj = new JSONObject();
                    try {
                        // The event carries case_value 17 with the customer id and ride CRN. It is
                        // sent through HomeActivity.sendData before the screen switches to
                        // StartRideFragment.
                        mJsonObj.put("case_value", 17);
                        mJsonObj.put("customer_id", customerId);
                        mJsonObj.put("crn", rideCrn);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    ((HomeActivity) getActivity()).sendData(mJsonObj.toString());

                    // These key names are the same ones restoreArguments reads for the ride
                    // fields.
                    Bundle mBundle = new Bundle();
                    mBundle.putString("MOBILE_NO", customerMobile);
                    mBundle.putString("CRN", rideCrn);
                    mBundle.putString("CUSTOMER_ID", customerId);
                    mBundle.putString("CUST_IMG", customerImage);

                    Fragment nextFragment = new StartRideFragment();
                    nextFragment.setArguments(mBundle);

                    ((HomeActivity) getActivity()).replaceFragment(nextFragment, "StartRide", false);
                } else {
                    AppUtils.showToast((Activity) context, "Sorry,Network problem,Please check your network connection!");
                }
                break;
            case R.id.callCustLlyt:
                // ACTION_CALL dials immediately. It needs the CALL_PHONE permission, and without
                // it startActivity throws SecurityException.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + customerMobile));
                startActivity(callIntent);
                break;
            case R.id.navigationIv:
                // From API 23 the overlay permission is granted at runtime. When it is missing,
                // the settings screen opens with request code 111, and onActivityResult retries
                // openNavigation once the permission is granted. Below API 23 navigation opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(getActivity())) {
                        Intent overlayPermissionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getActivity().getApplicationContext().getPackageName()));
                        startActivityForResult(overlayPermissionIntent, 111);
                    } else {
                        openNavigation();
                    }
                } else {
                    openNavigation();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e("Hello", "onCreateView: DortaTro *********");
        // Clears any views left in the container before inflating, so earlier screens do not stay
        // stacked under this one.
        container.removeAllViews();
        ((HomeActivity) getActivity()).titleView.setText("Customer Direction");

        if (rootView != null)
            container.removeView(rootView);
        try {
            // The order matters: bindViews sets mapFragment and sessionManager, which
            // restoreArguments and fetchShareRideStatus need. updateViews also calls
            // fetchShareRideStatus, so two status requests go out here. Any exception is caught
            // and the partly bound view is still returned.
            rootView = inflater.inflate(R.layout.fragment_customer_direction, container, false);
            bindViews(rootView);
            restoreArguments(getArguments());
            updateViews();
            fetchShareRideStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Bind views and set their click listeners.
     */
    public final void bindViews(View view) {
        // The map is looked up in the child fragment manager by id rather than in the inflated
        // view.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        customerImageView = (ImageView) view.findViewById(R.id.custImgIv);
        customerNameTv = (CustomTextView) view.findViewById(R.id.custNameTv);
        dropAddressTv = (CustomTextView) view.findViewById(R.id.dropAddTv);
        navigationImageView = (ImageView) view.findViewById(R.id.navigationIv);
        backArrow = (ImageView) view.findViewById(R.id.im_back_arrow);
        cancelLayout = (LinearLayout) view.findViewById(R.id.cancelLlyt);
        arrivedLayout = (LinearLayout) view.findViewById(R.id.arrivedLlyt);
        callCustomerLayout = (LinearLayout) view.findViewById(R.id.callCustLlyt);
        ImageView chatIV = (ImageView) view.findViewById(R.id.iv_chat);
        chatIV.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        arrivedLayout.setOnClickListener(this);
        callCustomerLayout.setOnClickListener(this);
        navigationImageView.setOnClickListener(this);

        // Later code needs this session, including fetchShareRideStatus and onResponse, so
        // bindViews must run before them.
        sessionManager = SessionProvider.getSession(getActivity());

        // A missing stored value yields "", which makes parseDouble throw NumberFormatException.
        // That aborts bindViews before the back-arrow listener is set; onCreateView catches it.
        double lat = Double.parseDouble(sessionManager.preferences.getString("lat", ""));
        double lng = Double.parseDouble(sessionManager.preferences.getString("lng", ""));
        currentLatLng = new LatLng(lat, lng);

        // Pops the whole back stack (null name, inclusive) and then shows RideSharesFragment. The
        // arrow is only visible when share_ride is "1".
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (getFragmentManager() != null) {
                        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        RideSharesFragment rideCntFrag = new RideSharesFragment();
                        ((HomeActivity) getActivity()).replaceFragment(rideCntFrag, "RideSharesFragment", false);
                    }
                } catch (Exception e) {
                    Log.e("Hello", "updateDeclineStatus: " + e);
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Posts the value stored under the session key "customer_id" as driver_id. Request code 9 is
     * what onRequestSuccess checks to route the reply.
     */
    public void fetchShareRideStatus() {
        RequestSender mSendPostRequest;
        RequestParams mParams;
        mSendPostRequest = new RequestSender(getActivity(), DortaTroFragment.this);
        mParams = new RequestParams();
        mParams.put("driver_id", sessionManager.preferences.getString("customer_id", ""));
        mSendPostRequest.post("https://api.example/driverapi/get_share_ride_status", mParams, 9);
    }

    @Override
    public void onDirectionsReady(PolylineOptions pathInfo, String title) {
        if (pathInfo != null) {
            googleMap.addPolyline(pathInfo);
        }
    }

    @Override
    public void onRequestSuccess(String response, int requestCode) {
        try {
            JSONObject responseObject = new JSONObject(response);
            if (response != null && requestCode == 9) {
                Log.d("getswitchResponse", response);
                JSONObject resultObj = responseObject.getJSONObject("response");
                String shareRide = resultObj.getString("share_ride");
                if (shareRide != null && shareRide.equals("1")) {
                    backArrow.setVisibility(View.VISIBLE);
                } else if (shareRide != null && shareRide.equals("0")) {
                    backArrow.setVisibility(View.GONE);
                }

            } else {
                AppUtils.showToast(getActivity(), "Sorry couldn't fetch Details");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Called once the map is ready to use.
    @Override
    public void onMapReady(GoogleMap map) {
        // The map is stored first because onMapLoaded, onDirectionsReady and the cab receiver all
        // draw on it. The loaded callback runs once tiles render. The route URL goes from
        // currentLatLng to pickUpLatLng, and its result arrives in onDirectionsReady.
        this.googleMap = map;
        Log.e("Hello", "onMapReady: googleMap" + googleMap);
        Log.e("Hello", "onMapReady: pickLoc " + pickUpLatLng);
        Log.e("Hello", "onMapReady: currentLoc" + currentLatLng);
        googleMap.setOnMapLoadedCallback(this);

        UrlFetchTask mUrlFetchTask = new UrlFetchTask(getActivity(), this);
        mUrlFetchTask.execute(AppUtils.getDirectionsUrl(currentLatLng, pickUpLatLng));
    }

    @Override
    public void onResponseParsed(ApiResponse response, int requestCode) {
    }

    @Override
    public void onRequestFailure(int errorCode) {
        // The error code is passed to AppUtils, which shows the matching message.
        AppUtils.showErrorMessage(errorCode, getActivity());
    }

    /**
     * Starts the floating icon service alongside navigation. For example, startLat 12.97 and
     * startLng 77.59 give "google.navigation:q=12.97,77.59&mode=d", where mode d asks for driving.
     */
    public final void openNavigation() {
        Intent startService = new Intent(getActivity(), FloatingOverMapIconService.class);
        // The destination is startLat/startLng, the pickup that onResponse or restoreArguments
        // assigns.
        Uri gmmIntentUri = Uri.parse("google.navigation:q="
                + startLat + ","
                + startLng
                + "&mode="
                + "d");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Limiting the intent to the Maps app package makes startActivityForResult throw
        // ActivityNotFoundException when that app is not installed. The result code 1234 is
        // ignored on return.
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivityForResult(mapIntent, 1234);
        getActivity().startService(startService);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The result code is checked before the request code, so any result with code 1 is treated
        // as a cancellation. That result sends case_value 9 with the CRN and the chosen REASON_ID,
        // and the send shows progress.
        if (resultCode == 1) {
            String reasonId = intent.getExtras().getString("REASON_ID");
            JSONObject mJsonObj = new JSONObject();
            try {
                mJsonObj.put("case_value", 9);
                mJsonObj.put("crn", rideCrn);
                mJsonObj.put("cancel_reason_response_id", reasonId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).sendDataWithProgress(mJsonObj.toString());
            }
        } else if (requestCode == 111) {
            // The permission is checked again because the user may have left settings without
            // granting it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(getActivity())) {
                    openNavigation();
                }
            }
        } else if (requestCode == 1234) {
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the HomeActivity cast and the network check in onClick.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both receivers are registered on the activity here and unregistered in onDetach. They
        // stay active for the fragment's whole attachment, even while it has no view.
        IntentFilter filter = new IntentFilter();
        filter.addAction("CAB_LOC");
        getActivity().registerReceiver(cabLocationReceiver, filter);

        IntentFilter handleFilter = new IntentFilter();
        handleFilter.addAction("OVERLAY");
        getActivity().registerReceiver(overlayReceiver, handleFilter);
        RideSharesFragment rideCntFrag = new RideSharesFragment();
    }

    /**
     * On an "OVERLAY" broadcast this brings HomeActivity back to the front. CLEAR_TOP with
     * SINGLE_TOP reuses the running instance instead of creating a new one. It does nothing once
     * the fragment has no activity.
     */
    public BroadcastReceiver overlayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getActivity() != null) {
                Intent handle = new Intent(getActivity(), HomeActivity.class);
                handle.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(handle);
            }
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the registrations made in onCreate.
        getActivity().unregisterReceiver(cabLocationReceiver);
        getActivity().unregisterReceiver(overlayReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Restore arguments passed to this fragment.
     */
    public final void restoreArguments(Bundle arguments) {
        // arg_out_pick_up_loc holds "lat,lng". For example, "12.5,77.25" gives LatLng(12.5, 77.25)
        // and also sets startLat and startLng for navigation. A value without a comma throws
        // ArrayIndexOutOfBoundsException, which onCreateView catches. mapFragment must already be
        // bound for getMapAsync.
        if (arguments != null) {
            rideCrn = arguments.getString("CRN");
            customerMobile = arguments.getString("MOBILE_NO");
            customerId = arguments.getString("CUSTOMER_ID");
            customerImage = arguments.getString("CUST_IMG");
            pickUpAddress = arguments.getString("PICK_UP_AREA");
            dropAddress = arguments.getString("arg_out_drop_area");
            String pickUpLoc = arguments.getString("arg_out_pick_up_loc");
            customerName = arguments.getString("arg_out_customer_name");
            if (pickUpLoc != null) {
                String[] pickUpLocArray = pickUpLoc.split(",");
                pickUpLatLng = new LatLng(Double.parseDouble(pickUpLocArray[0]), Double.parseDouble(pickUpLocArray[1]));
                startLat = pickUpLatLng.latitude;
                startLng = pickUpLatLng.longitude;
                mapFragment.getMapAsync(this);
            }
        }
    }

    /**
     * Update views with respective values.
     */
    public final void updateViews() {
        // Every view update also sends a share-ride status request, so the back arrow's visibility
        // is refreshed each time.
        fetchShareRideStatus();

        // The image loads only when a URL is present, with a placeholder shown while it loads or
        // if it fails.
        if (customerImageView != null && !TextUtils.isEmpty(customerImage)) {
            ImageLoader.load(customerImageView, customerImage, R.drawable.user_img_dummy);
        }

        if (customerNameTv != null && customerName != null)
            customerNameTv.setText(customerName);

        // A missing, empty or "null" drop address falls back to showing the pickup address.
        if (dropAddressTv != null && (TextUtils.isEmpty(dropAddress) || dropAddress.equals("null")))
            dropAddressTv.setText(pickUpAddress);
        else
            dropAddressTv.setText(dropAddress);
    }
}
