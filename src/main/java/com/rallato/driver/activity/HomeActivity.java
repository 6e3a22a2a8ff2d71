/*
 * Hosts the app's main screen: a navigation drawer, a toolbar with a notification badge, and one
 * content frame. replaceFragment and replaceFragmentWithStateLost swap the fragment in that frame,
 * and each also records the new fragment as activeResponseFragment. onCreate builds the views and
 * session, shows the dashboard, starts and binds SocketStickyService, and sends a page request and
 * a version check; the version check is answered in onRequestSuccess. Once bound, the service
 * calls onMessage with raw JSON strings; onMessage switches on their "key", opens screens, dialogs
 * or notifications, and in most cases then hands the same string to activeResponseFragment.
 * Commits and dialogs that throw after the state is saved set pending flags, which
 * onSaveInstanceState keeps and onResume replays. Socket health lives in socketConnected,
 * disconnectHandled and stoppedOnPurpose, and a watchdog on the shared handler keeps reconnecting
 * until socketConnected turns true.
 */
package com.rallato.driver.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.loopj.android.http.AsyncHttpClient;
import com.rallato.driver.BroadCastReceiver.SocketServiceRestarterBroadcastReceiver;
import com.rallato.driver.R;
import com.rallato.driver.custom.CustomTextView;
import com.rallato.driver.fragments.ChatFragment;
import com.rallato.driver.fragments.ContactUsFragment;
import com.rallato.driver.fragments.RideSharesFragment;
import com.rallato.driver.helper.GcmBroadcastReceiver;
import com.rallato.driver.services.FloatingIconOverScreenService;
import com.rallato.driver.services.FloatingIconToShow;
import com.rallato.driver.services.SocketStickyService;
import com.rallato.driver.utils.MyApplication;

import app.dortatro.AboutUsFragment;
import app.dortatro.DortaTroFragment;
import app.dortatro.FaqFragment;
import app.dortatro.MyRidesFragment;
import app.dortatro.DashboardFragment;
import app.dortatro.EndRideFragment;
import app.dortatro.NewRequestFragment;
import app.dortatro.NotificationFragment;
import app.dortatro.OutstandingCommissionFragment;
import app.dortatro.RideCompletedFragment;
import app.dortatro.StartRideFragment;

import connectivity.NetworkUtils;

import database.LatLngDatabaseHelper;

import dialogs.RequestDialog;

import ui.listeners.DrawerToggle;
import ui.listeners.ProfileMenuListener;

import helpers.CustomTypefaceSpan;
import image.ImageLoader;
import socket.SocketConnectionHelper;

import ride.dialog.CustomerDetailsDialog;
import ride.dialog.DriverSearchDialog;
import ui.listeners.DismissDialogListener;
import ui.listeners.LogoutDialogListener;

import model.ApiResponse;
import model.ChatMessage;

import network.RequestSender;
import network.ServerSetting;
import network.TextJsonHandler;

import receivers.NetworkStateReceiver;

import response.PageResponse;

import session.SessionProvider;

import util.AppUtils;
import support.ChatStore;
import util.SessionManager;

import tables.LatLngTableInfo;

import java.util.ArrayList;
import java.util.List;

import listener.ActionListener;
import listener.ActiveResponseListener;
import listener.ApiResponseListener;
import listeners.ChatResponseListener;
import listener.DashboardListener;
import listeners.MessageListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity implements every listener interface it needs itself, so drawer selections, socket
 * messages, view clicks, push callbacks, HTTP results and network changes all arrive as calls on
 * this one instance.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, MessageListener, View.OnClickListener, GcmBroadcastReceiver.NotificationListener, ApiResponseListener, ActionListener, NetworkStateReceiver.NetworkStateReceiverListener {


    /**
     * Set to this in onCreate and set back to null in onDestroy, so it is null before the first
     * create and after the activity is destroyed.
     */
    public static HomeActivity instance;
    public ImageView driverImageView;
    public CustomTextView driverNameView;
    public Toolbar toolbar;
    public FrameLayout notificationLayout;
    public CustomTextView notificationCountView;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;

    public ActionBarDrawerToggle drawerToggle;
    public TextView titleView;
    public SessionManager sessionPrefs;
    public FragmentTransaction fragmentTransaction;
    public FragmentManager fragmentManager;
    /**
     * Holds the fragment last passed to replaceFragment or replaceFragmentWithStateLost, cast to
     * ActiveResponseListener. onMessage and the delayed hand-off in routeResponseToFragment
     * deliver raw socket messages to it. Popping the back stack does not change it.
     */
    public ActiveResponseListener activeResponseFragment;
    public ChatResponseListener chatFragment;
    public DashboardListener dashboardFragment;
    /**
     * The pending flags below are set when a fragment commit, back-stack pop or dialog show
     * throws. onSaveInstanceState writes them out, onRestoreInstanceState reads them back, and
     * onResume clears and replays each one.
     */
    public boolean pendingIllegalStateMessage;
    public String pendingMessage;
    public boolean pendingDriverAssigned;
    public Bundle pendingDriverBundle;
    public boolean pendingRequestDetails;
    /**
     * Static, so the last message passed to routeResponseToFragment also outlives a recreated
     * activity in the same process, not only one that goes through onRestoreInstanceState.
     */
    public static String savedRequestDetailsResponse;
    public Intent socketServiceIntent;
    public NetworkStateReceiver networkReceiver;
    /**
     * True only during the 3500 ms after a first back press on an empty back stack; a second press
     * in that window sends the task to the background.
     */
    public boolean exitPressedOnce = false;
    /**
     * Set true by the "socket_connected" and "socket_error_from_android" messages and false by
     * timeouts and disconnects; the watchdog in startConnectionWatchdog stops once it reads true.
     */
    public boolean socketConnected = false;
    /**
     * onCreate first holds a directly constructed instance here, which is used for its class name.
     * onServiceConnected replaces it with the instance returned by the service's binder.
     */
    public SocketStickyService socketService;
    /**
     * True from onServiceConnected until onServiceDisconnected or stopSocketService. sendData,
     * sendDataWithProgress and the watchdog do nothing with the service while it is false.
     */
    public boolean serviceBound = false;
    /**
     * tableInfo and dbCrud are created lazily by saveLatLngToDatabase on its first call. After
     * that they are reused for every insert.
     */
    public LatLngTableInfo tableInfo;
    public LatLngDatabaseHelper dbCrud = null;
    /**
     * Created in onCreate on the main thread. It is shared by the watchdog and
     * cancelPendingCallbacks, which removes everything queued on it.
     */
    public Handler handler = null;
    /**
     * Kept at 0 or 1. Only the first "socket_disconnected" after a reset sets it to 1.
     */
    public int disconnectHandled = 0;
    /**
     * Set to 1 by stopSocketService, and set back to 0 by "socket_connected" or
     * "socket_error_from_android".
     */
    public int stoppedOnPurpose = 0;
    /**
     * Incoming chat messages that arrive while the chat screen is not shown; they feed the
     * notification's inbox lines. onNewIntent clears them when it opens the chat screen from a
     * notification.
     */
    public List<ChatMessage> chatMessages = new ArrayList<>();


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("HomeActivity", "onSaveInstanceState: Home**********" );
        // Each group is written only when its flag is true. A false flag leaves the keys absent,
        // and on restore an absent boolean reads as false and an absent string or bundle as null.
        if (pendingIllegalStateMessage) {
            outState.putBoolean("save_instance_state_key_illegal_exp", pendingIllegalStateMessage);
            outState.putString("save_instance_state_key_msg", pendingMessage);
        }
        if (pendingDriverAssigned) {
            outState.putBoolean("save_instance_state_key_illegal_exp_for_driver_assigned", pendingDriverAssigned);
            outState.putBundle("save_instance_state_key_assigned_driver_bundle", pendingDriverBundle);
        }
        // The static response is saved together with its flag, because onResume replays that exact
        // string through onMessage.
        if (pendingRequestDetails) {
            outState.putBoolean("save_instance_state_key_illegal_exp_for_req_details", pendingRequestDetails);
            Log.e("HomeActivity", "onSaveInstanceState: mResOfReqDetailsResAfterRestoreInstanceState "+savedRequestDetailsResponse );
            outState.putString("save_instance_state_key_req_details_bundle", savedRequestDetailsResponse);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("HomeActivity", "onRestoreInstanceState: Home****************" );
        if (savedInstanceState != null) {
            pendingIllegalStateMessage = savedInstanceState.getBoolean("save_instance_state_key_illegal_exp");
            pendingMessage = savedInstanceState.getString("save_instance_state_key_msg");
            pendingDriverAssigned = savedInstanceState.getBoolean("save_instance_state_key_illegal_exp_for_driver_assigned");
            pendingDriverBundle = savedInstanceState.getBundle("save_instance_state_key_assigned_driver_bundle");
            pendingRequestDetails = savedInstanceState.getBoolean("save_instance_state_key_illegal_exp_for_req_details");
            // This overwrites the static response even when the key was never saved. Example: if
            // pendingRequestDetails was false at save time, the key is absent and
            // savedRequestDetailsResponse becomes null here.
            savedRequestDetailsResponse = savedInstanceState.getString("save_instance_state_key_req_details_bundle");
            Log.e("HomeActivity", "onRestoreInstanceState: mResOfReqDetailsResAfterRestoreInstanceState"+savedRequestDetailsResponse );
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("HomeActivity", "onStart:  Home****************" );
    }



    /**
     * The order of the steps matters. Views are looked up before updateNotificationBadge, which
     * skips its work when the count view is null. sessionPrefs is set before loadDriverProfile
     * reads it, handler before any watchdog can run, and fragmentManager before replaceFragment
     * uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        RequestSender pageRequest = new RequestSender(this, this);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts the device as online if any network reports CONNECTED. Example: Wi-Fi
        // DISCONNECTED and mobile CONNECTED gives true at the second entry, and the loop stops
        // there.
        boolean connected = false;
        if (connectivityManager != null) {
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (NetworkInfo networkInfo : allNetworkInfo) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;
                        break;
                    }
                }
            }
        }
        if (connected) {
            // The loading dialog is shown before the request starts, and the no-internet dialog is
            // shown instead when no network is connected.
            pageRequest.showLoadingDialog();
            AsyncHttpClient client = new AsyncHttpClient();
            // Allows 60000 ms, that is 60 seconds, for the page request.
            client.setTimeout(60000);
            // Passes request id 1, the same value onResponseParsed tests for, together with the
            // PageResponse class to parse into.
            client.get(pageRequest.context, ServerSetting.local("https://api.example/api/getPage"), null, new TextJsonHandler(pageRequest, PageResponse.class, 1));
        } else {
            Log.e("Hello", "getJsonResponse: No internet");
            pageRequest.showNoInternetDialog();
        }
        instance = this;
        // Keeps the display on while this window is visible, and turns the screen on when the
        // window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        notificationLayout = findViewById(R.id.lyt_notification);
        notificationCountView = findViewById(R.id.txt_noti_count);
        ImageView notificationImageView = findViewById(R.id.img_notification);
        notificationImageView.setOnClickListener(this);
        updateNotificationBadge();
        toolbar = findViewById(R.id.toolbar);
        titleView = toolbar.findViewById(R.id.tvTitle);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        FrameLayout frameLayout = findViewById(R.id.contentFrame);


        // The toggle links the toolbar's menu button to the drawer; syncState then makes the icon
        // match the drawer's current open or closed state.
        drawerToggle = new DrawerToggle(this, this,drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Rewraps every drawer menu title in a span with the asset font, from index 0 to the
        // title's length, so the whole title uses that font.
        Menu m = navigationView.getMenu();
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);

            Typeface externalFont = Typeface.createFromAsset(getAssets(), "fonts/SF-UI-Text-Regular_0.otf");
            SpannableString mNewTitle = null;
            mNewTitle = new SpannableString(mi.getTitle());
            mNewTitle.setSpan(new CustomTypefaceSpan("",externalFont), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mi.setTitle(mNewTitle);

        }

        // Index 0 is the drawer's first header view, which holds the driver's name and picture;
        // tapping it goes to ProfileMenuListener.
        View headerView = navigationView.getHeaderView(0);
        driverNameView = headerView.findViewById(R.id.driverNameTv);
        driverImageView = headerView.findViewById(R.id.driverImageIv);

        headerView.setOnClickListener(new ProfileMenuListener(this));

        SessionProvider.cached=null;

         handler = new Handler();


        sessionPrefs = SessionProvider.getSession(this);
        // ride_request is reset to "0" on every create. "new_ride_request" later sets it to "1",
        // and the cancel messages set it back to "0".
        sessionPrefs.editor.putString("ride_request", "0");
        sessionPrefs.editor.commit();

        loadDriverProfile();

        // The listener is added before notifyState so that the current network state already
        // reaches this activity; registration then follows later connectivity broadcasts until
        // onDestroy unregisters them.
        networkReceiver = new NetworkStateReceiver();
        networkReceiver.listeners.add(this);
        networkReceiver.notifyState(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));


        fragmentManager = getSupportFragmentManager();
        // The dashboard is committed without a back-stack entry, so a back press from it goes
        // straight to the two-press exit check.
        replaceFragment(new DashboardFragment(), "DashboardFragment", false);
        // This instance only supplies its class for the intent and for isMyServiceRunning. The
        // bound service object arrives later in onServiceConnected.
        socketService = new SocketStickyService(HomeActivity.this);
        socketServiceIntent = new Intent(HomeActivity.this, socketService.getClass());
        Log.e("HomeActivity", "onCreate: Service Name ****"+socketService.getClass() );
        bindSocketService();



      // Version check with request id 1; the answer is compared with the installed version code in
      // onRequestSuccess.
      new RequestSender(this, this).fetch("https://api.example/driverapi/get_android_version", 1);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 is handled. A grant does nothing here, and a denial or empty result
        // is only logged.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Log.i("HomeActivity", "onRequestPermissionsResult: Permission is denied");
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back first pops fragment entries. Only with an empty stack does the two-press rule
        // apply. Example: a press at 0 s shows the toast, a press at 2 s moves the task back, and
        // a press at 4 s would show the toast again.
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        if (count > 0) {   // GET COUNT OF BACK STACK ENTRIES
            Log.i("MainActivity", "popping backstack");
            fm.popBackStack(); // pop last fragment from back stack
        } else {
            Log.i("MainActivity", "nothing on backstack, calling super");
            if (exitPressedOnce) {

                // moveTaskToBack keeps the activity alive in the background instead of finishing
                // it, so the bound socket service stays connected.
                moveTaskToBack(true);
            } else {
                this.exitPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                // A new Handler is used here, not the shared one, so cancelPendingCallbacks never
                // cancels this reset.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPressedOnce = false;
                    }
                }, 3500);

            }

        }

    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called in this method, so getIntent in onResume still returns the
        // launching intent. The notification extra on this new intent is handled right here
        // instead.
        if (( intent != null ) && ( intent.hasExtra("intent_extra_notification_key") )) {
            DriverSearchDialog.notificationCount = 0;
            saveNotificationCount();
            openNotificationFragment();
            updateNotificationBadge();
        }
        Log.i("HomeActivity", "onNewIntent: " + intent);
        // The chat extras are checked separately from the notification extra, so one intent can
        // trigger both handlers.
        String fragmentToLoad = intent.getStringExtra("intent_extra_chat_fragment");
        String chatResponse = intent.getStringExtra("intent_extra_chat_response");

        if (( fragmentToLoad != null ) && ( chatResponse != null )) {


            try {
                JSONObject jsonObject = new JSONObject(chatResponse);

                // A missing or non-object "response" throws JSONException, which the catch below
                // logs; in that case no screen changes.
                JSONObject responseObj = jsonObject.getJSONObject("response");
                if (responseObj != null) {
                    if (responseObj.has("status")) {
                        boolean responseStatus = responseObj.getBoolean("status");
                        if (( responseStatus ) && ( getCurrentFragment() != null )) {
                            if (!getCurrentFragment().getTag().equals("chatFragment")) {
                                Fragment fragment = getSupportFragmentManager().findFragmentByTag("chatFragment");
                                // An existing chat fragment is found by its tag and reused. The
                                // screen goes onto the back stack, so back returns to the previous
                                // screen, and chatMessages is cleared so the next notification
                                // starts a new list.
                                fragment = ( fragment == null ) ? new ChatFragment() : fragment;
                                replaceFragment(fragment, "chatFragment", true);
                                if (chatMessages != null && chatMessages.size() > 0) {
                                    chatMessages.clear();
                                }
                            }
                        }

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Reads "profileImg" and "name" from the session, both defaulting to an empty string; the
     * image loader gets a placeholder drawable as its fallback.
     */
    public final void loadDriverProfile() {
        ImageLoader.load(driverImageView, sessionPrefs.prefs.getString("profileImg", ""), R.drawable.user_img_dummy);
        driverNameView.setText(sessionPrefs.prefs.getString("name", ""));
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("HomeActivity", "onPause: ***********Home" );
        // relaunchHome reads this flag, so from here until onResume a new request or assignment
        // brings this activity to the front.
        MyApplication.homeResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("HomeActivity", "onResume: *********Home" );
        new SocketServiceRestarterBroadcastReceiver();

        if (socketService != null) {
            // The service may still hold a listener from an earlier binding, so it is pointed back
            // at this activity on every resume.
            socketService.messageListener = this;
        }
        MyApplication.homeResumed = true;

        // Clears focus from any focused view, such as an edit field, each time the screen returns.
        View view = this.getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }

        if (pendingIllegalStateMessage) {
            // Only the message text was saved, so the replayed alert always has the title "Info".
            // Example: a failed "ride_canceled" alert titled "Alert" comes back titled "Info".
            navigateToHome(pendingMessage, "Info");
            pendingIllegalStateMessage = false;
        }
        if (pendingDriverAssigned) {
            // The flag is cleared before the call, so a dialog that fails again sets it again
            // through showCustomerDetails.
            pendingDriverAssigned = false;
            showCustomerDetails(pendingDriverBundle);
        }
        if (pendingRequestDetails) {
            // Cleared before the replay, so a commit that fails again during onMessage sets the
            // flag once more in replaceFragment.
            pendingRequestDetails = false;
            Log.e("HomeActivity", "onResume: mResOfReqDetailsResAfterRestoreInstanceState" +savedRequestDetailsResponse);
            if (savedRequestDetailsResponse != null) {
                // Handled again by its key, so the screen whose commit failed is shown now.
                onMessage(savedRequestDetailsResponse);
            }

        }
        // From here on, push notifications report to this activity through NotificationListener.
        GcmBroadcastReceiver.activityListener=this;

        if (( getIntent() != null ) && ( getIntent().hasExtra("intent_extra_notification_key") )) {
            // Handled once: a later resume does not open the notifications again.
            getIntent().removeExtra("intent_extra_notification_key");
            DriverSearchDialog.notificationCount = 0;
            saveNotificationCount();
            openNotificationFragment();
            updateNotificationBadge();
        }
        // Stops the floating icon service that onStop starts, so the icon is not shown while this
        // screen is in front; stopping a service that is not running has no effect.
        Intent mServiceIntent = new Intent(HomeActivity.this, FloatingIconToShow.class);
        stopService(mServiceIntent);

    }

    /**
     * A menuSelectedItem of 0 changes only the title and leaves the drawer's checked item as it
     * is.
     */
    public void setToolbarTitle(String titleString, int menuSelectedItem) {
        titleView.setText(titleString);
        if (menuSelectedItem != 0) {
            navigationView.setCheckedItem(menuSelectedItem);
        }
    }

    /**
     * Empties the ride's CRN, customer image and customer id in the session, with a commit after
     * each write.
     */
    public void clearRideSession() {
        sessionPrefs.editor.putString("ride_crn", "");
        sessionPrefs.editor.commit();
        sessionPrefs.editor.putString("customerImg", "");
        sessionPrefs.editor.commit();
        sessionPrefs.editor.putString("customerId", "");
        sessionPrefs.editor.commit();
    }

    /**
     * Does nothing once the activity is finishing. commit only schedules the transaction, so
     * getCurrentFragment and getVisibleFragmentTag can still return the old screen right after
     * this call.
     */
    public void replaceFragment(androidx.fragment.app.Fragment newFragment, String tag, boolean addToStack) {
        if (!isFinishing()) {
            Log.e("HomeActivity", "replaceFragment: ********" );
            try {
                // The cast and assignment come first, so activeResponseFragment already holds the
                // new fragment even when the commit below throws.
                activeResponseFragment = (ActiveResponseListener) newFragment;
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.contentFrame, newFragment, tag);
                if (addToStack) {
                    // The entry is named after the tag, so back removes this screen and shows the
                    // one it replaced.
                    fragmentTransaction.addToBackStack(tag);
                }
                fragmentTransaction.commit();


            }  catch (Exception ex) {
                // The commit can throw after the activity has saved its state. The flag makes
                // onResume replay savedRequestDetailsResponse, the last message that
                // routeResponseToFragment routed, through onMessage.
                // The flag is set whatever the failed fragment was.
                pendingRequestDetails =true;

                Log.e("HomeActivity", "replaceFragment: exceptin block catch******************" +ex);
                ex.printStackTrace();
                Log.e("HomeActivity", "replaceFragment: "+ex );

            }
        }


    }

    /**
     * Has no finishing check and no catch. commitAllowingStateLoss does not throw after the state
     * is saved, but the change can be lost if the activity is later recreated from that state.
     */
    public final void replaceFragmentWithStateLost(androidx.fragment.app.Fragment newFragment, String tag, boolean addToStack) {
        activeResponseFragment = (ActiveResponseListener) newFragment;
        Log.e("HomeActivity", "replaceFragmentWithStateLost: "+tag +"Fragment tag "+ newFragment );
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.contentFrame, newFragment, tag);
        if (addToStack) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commitAllowingStateLoss();


    }


    @Override
    public void networkUnavailable() {

    }

    @Override
    public boolean onNavigationItemSelected(@androidx.annotation.NonNull android.view.MenuItem item) {
        // Each drawer entry opens a new fragment without a back-stack entry, so back from these
        // screens goes to the exit check. Logout only opens a Yes/No dialog, and the listeners act
        // on the answer.
        switch (item.getItemId()) {
            case R.id.nav_home: replaceFragment(new DashboardFragment(), "DashboardFragment", false); break;
            case R.id.nav_my_rides: replaceFragment(new MyRidesFragment(), "MyRides", false); break;
            case R.id.share_rides: replaceFragment(new RideSharesFragment(), "RideSharesFragment", false); break;
            case R.id.nav_faq: replaceFragment(new FaqFragment(), "Faq", false); break;
            case R.id.nav_abt_us: replaceFragment(new AboutUsFragment(), "AboutUs", false); break;
            case R.id.nav_contact_us: replaceFragment(new ContactUsFragment(), "ContactUs", false); break;
            case R.id.nav_logout: new AlertDialog.Builder(this).setMessage("Do you want to logout?")
                    .setPositiveButton("Yes", new LogoutDialogListener(this))
                    .setNegativeButton("No", new DismissDialogListener(this)).show(); break;
        }
        // The drawer closes for every selection, including the logout dialog and unknown ids.
        // Returning true marks the item as selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * show throws IllegalStateException once the state is saved. The bundle is then kept for
     * onResume, which shows the dialog again.
     */
    public final void showCustomerDetails(Bundle bundle) {
        try {
            CustomerDetailsDialog dialog = new CustomerDetailsDialog();
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "OUT_STATION_CUSTOMER_DETAILS_FRAGMENT");
        } catch (IllegalStateException e) {
            pendingDriverAssigned = true;
            pendingDriverBundle = bundle;
        }
    }

    public void bindSocketService() {
        // If the service is not running yet, it is started and then bound. Starting it keeps it
        // alive after unbinding, and the early return avoids a second bind.
        if (socketService != null && !isMyServiceRunning(socketService.getClass())) {
            Log.e("HomeActivity", "onCreate: isServiceRunning*** " );
            startService(socketServiceIntent);
            bindService(socketServiceIntent, socketServiceConnection, Context.BIND_AUTO_CREATE);
            return;
        }
        Log.e("HomeActivity", "onCreate: HomeActivity else****************" );
        // If the service is already running, or socketService is null, only a bind is made,
        // provided the intent and connection exist.
        if (( socketServiceIntent != null ) && socketServiceConnection != null) {
            Log.e("HomeActivity", "onCreate: *************************bind **************" );
            bindService(socketServiceIntent, socketServiceConnection, Context.BIND_AUTO_CREATE);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("HomeActivity", "onStop: ************Home*" );
        // FloatingIconToShow is started whatever the API level. onResume stops it again, so it
        // runs while this activity is stopped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            Intent mServiceIntent = new Intent(HomeActivity.this, FloatingIconToShow.class);
            startService(mServiceIntent);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent mServiceIntent = new Intent(HomeActivity.this, FloatingIconToShow.class);
            startService(mServiceIntent);
            Settings.canDrawOverlays(HomeActivity.this);
        }
    }

    /**
     * Scans the running services and matches the given class by its fully qualified name, stopping
     * at the first match.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        boolean isServiceRunning = false;
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.e("HomeActivity", "isMyServiceRunning: "+service.service.getClassName() );
                Log.i("isMyServiceRunning?", "true");
                isServiceRunning = true;
                break;
            }
        }
        if (!isServiceRunning) {
            Log.i("isMyServiceRunning?", "false");
        }
        return isServiceRunning;
    }

    public void showRideCrnDialog(final String crn, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        // The CRN is appended straight after "CRN NO" with no space. Example: message "Ride
        // canceled" and crn "A12" give "Ride canceled  CRN NOA12".
        builder.setMessage(message + "  CRN NO" + crn);
        // Not cancelable, so the dialog closes only through OK, which always sends the
        // acknowledgement below.
        builder.setCancelable(false);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                JSONObject jsonObj = new JSONObject();
                try {
                    // case_value 11 together with the crn tells the server that the cancel was
                    // seen. sendData drops it silently while the service is unbound.
                    jsonObj.put("case_value", 11);
                    jsonObj.put("crn", crn);

                    sendData(jsonObj.toString());

                    // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so the dashboard
                    // replaces whatever screen was shown, with nothing left behind it.
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                    Fragment fragment = new DashboardFragment();
                    replaceFragment(fragment, "DashboardFragment", false);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Returns whatever fragment occupies contentFrame. Tag checks elsewhere call getTag on this
     * result.
     */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    public ServiceConnection socketServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            socketService = ( ( SocketStickyService.LocalBinder ) service ).getService();
            Log.e("Hello", "connect_to_port:  context " + HomeActivity.this);
            socketService.connectionHandler = new SocketConnectionHelper(HomeActivity.this);
            Log.e("Hello", "connect_to_port: " + socketService.connectionHandler);
            socketService.messageListener = HomeActivity.this;
            Log.e("Hello", "connect_to_port: " + socketService.messageListener);
            socketService.progressDialog = new Dialog(HomeActivity.this, android.R.style.Theme_Translucent);
            Log.e("Hello", "connect_to_port: " + socketService.progressDialog);
            // serviceBound is set only after the helper, listener and dialog are attached, so
            // sendData and the watchdog never use a half-set-up service.
            serviceBound = true;
            Log.e("HomeActivity", "true" );



        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Log.e("HomeActivity", "mSocketStickyServiceConnection: " );
            serviceBound = false;

        }
    };

    public void sendData(String data) {
        // Data is dropped, not queued, while unbound. The 0 passed here is the mode that differs
        // from sendDataWithProgress, which passes 1.
        if (serviceBound) {
            socketService.sendDataToServer(data, 0);
        }
    }

    public void sendDataWithProgress(String data) {
        if (serviceBound) {
            socketService.sendDataToServer(data, 1);
            Log.e("HomeActivity", "sendData_from_MainActivity_with_progress: " + data);
        }
    }
    public final void relaunchHome() {
        // MyApplication.homeResumed is true between onResume and onPause. The relaunch therefore happens
        // only while the activity is not in the foreground.
        if (!MyApplication.homeResumed) {
            Log.e("HomeActivity", "callFragWithDelay:  available********" );
            Intent intent = new Intent(this, HomeActivity.class);
            // SINGLE_TOP makes an activity already on top of its task receive the intent instead
            // of a second copy being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }
    public void routeResponseToFragment(final String response, String fragmentName) {
        // Kept for onResume's replay, should the commit below fail.
        savedRequestDetailsResponse = response;
        Log.e("HomeActivity", "callFragWithDelay: request" + response);
        Log.d("rsocket_REquest",response);
        // Each known name maps to a newly created screen. An unknown name leaves fragment null
        // unless a branch below supplies its own.
        Fragment fragment = null;

        switch (fragmentName) {
            case "NewRequest":
                fragment = new NewRequestFragment();
                // A new request brings the activity to the front only when onPause has cleared
                // MyApplication.homeResumed. SINGLE_TOP reuses this instance through onNewIntent.
                relaunchHome();
                break;

            case "StartRide":
                fragment = new StartRideFragment();
                break;

            case "EndRide":
                fragment = new EndRideFragment();
                break;

            case "RideCompleted":
                fragment = new RideCompletedFragment();
                break;

            case "DortaTro":
                fragment = new DortaTroFragment();
                break;

            default:
                break;
        }

        // NewRequest and DortaTro are committed with state loss, so these incoming ride screens do
        // not throw while the activity is in the background.
        if (fragmentName.equals("NewRequest") || fragmentName.equals("DortaTro")) {
            replaceFragmentWithStateLost(fragment, fragmentName, false);
        } else if (fragmentName.equals("RideSharesFragment")){
            // Shown unless it is already: the shown one asks for this list when its view is made.
            if (!getVisibleFragmentTag().equals(fragmentName)) {
                replaceFragment(new RideSharesFragment(), fragmentName, false);
            }
        }
        else {
            replaceFragment(fragment, fragmentName, false);
        }
        // A fresh Handler is used, not the shared one, so cancelPendingCallbacks cannot drop this
        // hand-off. It runs 1000 ms later, after the scheduled commit has had time to run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {



                    // Exceptions thrown by the fragment while handling the message are caught and
                    // logged, so they do not escape the main looper.
                    activeResponseFragment.onResponse(response);
                    Log.d("rideSHareResponse","try");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("rideSHareResponse","catch");
                }
            }
        }, 1000);
    }

    // Cases that end with "break" also hand the raw message on to the active fragment after the switch.
    @Override
    public void onMessage(String receivedMsg) {

        try {
            Log.e("WebSocket_Response", receivedMsg);
            // A message that is not JSON, or that has no "key", throws JSONException and is only
            // logged, so no fragment receives it.
            JSONObject jsonObject = new JSONObject(receivedMsg);
            String key = jsonObject.getString("key");

            switch (key) {
                // An assignment first brings a backgrounded activity to the front. Then only the
                // fields present in "response" are copied into argument keys. Example:
                // "customer_name" becomes "arg_out_name".
                case "driver_assigned":
                    JSONObject driverResponse = jsonObject.getJSONObject("response");
                    if (driverResponse.has("status")) {
                        relaunchHome();

                        Bundle bundle = new Bundle();
                        // With status false no dialog is shown, but the break still hands the
                        // message to the active fragment after the switch.
                        if (driverResponse.getBoolean("status")) {

                            if (driverResponse.has("message")) {
                                bundle.putString("arg_msg", driverResponse.getString("message"));
                            }
                            if (driverResponse.has("cus_pickup_add")) {
                                bundle.putString("arg_out_pick_up_loc", driverResponse.getString("cus_pickup_add"));
                            }
                            if (driverResponse.has("cus_drop_add")) {
                                bundle.putString("arg_out_drop_loc", driverResponse.getString("cus_drop_add"));
                            }

                            if (driverResponse.has("customer_name")) {
                                bundle.putString("arg_out_name", driverResponse.getString("customer_name"));
                            }
                            if (driverResponse.has("customer_mobile")) {
                                bundle.putString("arg_out_mob", driverResponse.getString("customer_mobile"));
                            }
                            if (driverResponse.has("ride_start_date_time")) {
                                bundle.putString("arg_out_ride_start_time", driverResponse.getString("ride_start_date_time"));
                            }
                            if (driverResponse.has("estimated_price")) {
                                bundle.putString("arg_ride_estimated_price", driverResponse.getString("estimated_price"));
                            }
                            if (driverResponse.has("estimated_distance")) {
                                bundle.putString("arg_ride_estimated_distance", driverResponse.getString("estimated_distance"));
                            }
                            showCustomerDetails(bundle);
                        }

                    }
                    break;

                case "membership_expired":
                    jsonObject.getString("status").equals("true");
                    break;

                case "disconnect":
                    JSONObject disconnectResponse = jsonObject.getJSONObject("response");
                    if (disconnectResponse != null && disconnectResponse.has("status")) {
                        // The dashboard's status is updated only when it is the current screen.
                        // The alert's OK then opens the outstanding commission screen without a
                        // back-stack entry.
                        if (getCurrentFragment() != null && getCurrentFragment().getTag().equals("DashboardFragment")) {
                            dashboardFragment = (DashboardListener) getCurrentFragment();
                            dashboardFragment.updateStatus(disconnectResponse.getBoolean("status"));
                        }
                        if (!isFinishing()) {
                            AlertDialog.Builder disconnectBuilder = new AlertDialog.Builder(this);
                            disconnectBuilder.setTitle(Html.fromHtml("<font color='#635e5b'>Alert Dialog</font>"));
                            disconnectBuilder.setMessage(disconnectResponse.getString("message"));
                            disconnectBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    OutstandingCommissionFragment commissionFragment = new OutstandingCommissionFragment();
                                    replaceFragment(commissionFragment, "OutstandingCommission", false);
                                }
                            });
                            AlertDialog disconnectDialog = disconnectBuilder.create();
                            disconnectDialog.setCancelable(true);
                            disconnectDialog.show();
                            // getButton is called after show because an AlertDialog creates its
                            // buttons only when it is shown.
                            disconnectDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SF-UI-Text-Regular_0.otf"), Typeface.BOLD);
                        }
                    }
                    break;

                case "driver_response":
                    int nC = RequestDialog.requestCount;
                    String requestTag = getVisibleFragmentTag();
                    // On NewRequest or MyRides the fragment gets the message here and the method
                    // returns. On other screens the break leads to the same hand-off after the
                    // switch.
                    if (!requestTag.equals("NewRequest") && !requestTag.equals("MyRides")) {
                        break;
                    }
                    activeResponseFragment.onResponse(receivedMsg);
                    return;

                case "Connection timed out":
                    // A timeout starts the watchdog and returns, so no fragment sees this message.
                    socketConnected = false;

                    startConnectionWatchdog();
                    return;

                case "socket_disconnected_1006":
                    socketConnected = false;

                    // Flag "1" makes the watchdog stop and rebind the service instead of only
                    // reconnecting the socket. The dashboard, and no other screen, also gets the
                    // message.
                    sessionPrefs.saveString("key_disconnectflag", "1");

                    startConnectionWatchdog();
                    if (getVisibleFragmentTag().equals("DashboardFragment")) {
                        activeResponseFragment.onResponse(receivedMsg);
                    }
                    return;



                case "job_already_assigned":
                    // The request screen handles this itself. Elsewhere, a "false" status resets
                    // ride_request and goes home; any other status falls through to the hand-off.
                    if (getVisibleFragmentTag().equals("NewRequest")) {
                        activeResponseFragment.onResponse(receivedMsg);
                        return;
                    } else {
                        JSONObject jobAlredResponse = jsonObject.getJSONObject("response");
                        if (jobAlredResponse.getString("status").equals("false")) {
                            sessionPrefs.saveString("ride_request", "0");
                            navigateToHome(jobAlredResponse.getString("message"), "Info");
                            return;
                        }
                    }
                    break;
                case "remove_request":
                    // Only the NewRequest screen gets this message directly and returns. On other
                    // screens the break leads to the general hand-off.
                    if (getVisibleFragmentTag().equals("NewRequest")) {
                        activeResponseFragment.onResponse(receivedMsg);
                        return;
                    }

                    break;
                case "message_received":

                    JSONObject chatResponseObj = jsonObject.getJSONObject("response");

                    if (chatResponseObj != null) {

                        if (chatResponseObj.has("status")) {
                            boolean status1 = chatResponseObj.getBoolean("status");
                            // With the chat screen not current, the message is stored and shown as
                            // a notification. With the chat screen current, it goes straight to
                            // that fragment. In both cases the break also gives it to
                            // activeResponseFragment.
                            if (( status1 ) && ( getCurrentFragment() != null )) {
                                if (!getCurrentFragment().getTag().equals("chatFragment")) {
                                    handleChatMessage(receivedMsg);

                                } else if (getCurrentFragment() != null && getCurrentFragment().getTag().equals("chatFragment")) {
                                    chatFragment = (ChatResponseListener) getCurrentFragment();
                                    chatFragment.onChatResponse(receivedMsg);
                                }
                            }

                        }
                    }
                    break;
                case "customer_status":

                    // Customer status updates matter only to the chat screen. They are forwarded
                    // only while that screen is current, then also handed on after the switch.
                    if (getCurrentFragment() != null && getCurrentFragment().getTag().equals("chatFragment")) {
                        chatFragment = (ChatResponseListener) getCurrentFragment();
                        chatFragment.onChatResponse(receivedMsg);
                    }

                    break;
                case "new_request_details":
                    // Clears the stored chat history at the start of each new request.
                    ChatStore.messages.clear();
                    String tag = getVisibleFragmentTag();

                    JSONObject newRequestDetailsJsonObj = jsonObject.getJSONObject("response");
                    if (newRequestDetailsJsonObj != null) {
                        if (newRequestDetailsJsonObj.has("status") && newRequestDetailsJsonObj.getBoolean("status")) {
                            // Outstation "0" with status true chooses between the ride-share list
                            // and DortaTro. Example: share_type "1" opens ride shares; "2", or a
                            // missing share_type that falls back to 0, routes to DortaTro unless
                            // it is already visible.
                            if (newRequestDetailsJsonObj.has("outstation") && ( !newRequestDetailsJsonObj.getString("outstation").isEmpty() ) && ( newRequestDetailsJsonObj.getString("outstation").equals("0") )) {
                                int shareType;
                                try {
                                    JSONObject jsonObject1 = new JSONObject(receivedMsg);//txt present as object
                                    JSONObject resObject = jsonObject1.getJSONObject("response");//object with arrays
                                    shareType = Integer.parseInt(resObject.getString("share_type"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    shareType = 0;
                                }
                                if (shareType == 1) {
                                    // The ride-shares screen is shown, and then the list is
                                    // requested with case_value 50. The value stored under
                                    // "customer_id" is sent as driver_id, and the reply is
                                    // expected to arrive later as "share_rides".
                                    replaceFragment(new RideSharesFragment(), "RideSharesFragment", false);
                                    JSONObject rideSharesJsonObjj = new JSONObject();
                                    try {
                                        rideSharesJsonObjj.put("case_value", 50);
                                        rideSharesJsonObjj.put("driver_id", sessionPrefs.getValue("customer_id"));

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    sendDataWithProgress(rideSharesJsonObjj.toString());
                                    return;

                                } else if (!tag.equals("DortaTro")) {
                                    routeResponseToFragment(receivedMsg, "DortaTro");
                                    return;
                                }
                            }
                        }

                        if (newRequestDetailsJsonObj.has("status") && newRequestDetailsJsonObj.getBoolean("status")) {
                            // Outstation "1" sends the driver home with the server's message in an
                            // alert titled with the ride type. Afterwards the message still
                            // reaches the active fragment.
                            if (newRequestDetailsJsonObj.has("outstation") && ( !newRequestDetailsJsonObj.getString("outstation").isEmpty() ) && ( newRequestDetailsJsonObj.getString("outstation").equals("1") )) {
                                String msg = newRequestDetailsJsonObj.getString("message");
                                String title = "Ride Type:- Outstation";
                                navigateToHome(msg, title);
                            }
                        }


                    }
                    break;

                case "share_rides":
                    ChatStore.messages.clear();
                    Fragment disFragment = new RideSharesFragment();
                    // routeResponseToFragment hands the message on, once.
                    routeResponseToFragment(receivedMsg, "RideSharesFragment");
                    return;

                case "pooling_booking":
                    JSONObject resObjectPoolingpro = jsonObject.getJSONObject("response");
                    // While the activity is not finishing, a pooling booking sends the driver home
                    // with the server's message, using "Pooling Booking" as the alert title.
                    if (!isFinishing()) {
                        String msg = resObjectPoolingpro.getString("message");
                        String title = "Pooling Booking";
                        navigateToHome(msg, title);
                    }
                    break;

                case "notification":
                    JSONObject notificationResponse = jsonObject.getJSONObject("response");
                    // The alert is shown only for a true status on a live activity. The message
                    // still reaches the active fragment after the switch.
                    if (notificationResponse != null && notificationResponse.has("status") && notificationResponse.getBoolean("status") && !isFinishing()) {
                        AppUtils.showAlert(this, notificationResponse.getString("message"), "Alert Dialog");
                    }
                    break;

                case "ongoing_ride":
                    JSONObject resObjectt = jsonObject.getJSONObject("response");
                    // Only a "true" status routes. When the matching screen is already visible,
                    // the break hands the message to it instead.
                    if (resObjectt.getString("status").equals("true")) {
                        String currentFrag = getVisibleFragmentTag();
                        // Ride status is mapped to a screen: "accepted" to DortaTro,
                        // "arrived" to StartRide, "started" to EndRide. The route is taken only
                        // when that screen is not already visible.
                        if (resObjectt.getString("ride_status").equals("accepted")) {
                            if (!currentFrag.equals("DortaTro")) {
                                routeResponseToFragment(receivedMsg, "DortaTro");
                                return;
                            }
                        } else if (resObjectt.getString("ride_status").equals("arrived")) {
                            if (!currentFrag.equals("StartRide")) {
                                routeResponseToFragment(receivedMsg, "StartRide");
                                return;
                            }
                        } else if (resObjectt.getString("ride_status").equals("started")) {
                            SessionManager rideSession = SessionProvider.getSession(this);
                            // ride_started is saved as "1" before the call, because
                            // saveLatLngToDatabase stores a point only when that value is "1".
                            rideSession.saveString("ride_started", "1");
                            try {
                                // The last known position is read from the session as strings. An
                                // empty or missing value throws while parsing, is caught, and
                                // means no point is stored.
                                double lat = Double.parseDouble(rideSession.getValue("lat"));
                                double lng = Double.parseDouble(rideSession.getValue("lng"));
                                saveLatLngToDatabase(rideSession, lat, lng);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            if (!currentFrag.equals("EndRide")) {
                                routeResponseToFragment(receivedMsg, "EndRide");
                                return;
                            }

                        }

                    }
                    break;
                case "ride_canceled":
                    JSONObject ongoingResObj = jsonObject.getJSONObject("response");
                    // A true status wipes the ride data, resets ride_request and goes home with
                    // the message, returning before the general hand-off.
                    if (ongoingResObj.getString("status").equals("true")) {
                        clearRideSession();
                        sessionPrefs.saveString("ride_request", "0");
                        navigateToHome(ongoingResObj.getString("message"), "Alert");
                        return;
                    }
                    break;
                case "job_canceled":
                    int count = RequestDialog.requestCount;
                    // On the request screen the fragment handles the cancel itself. Elsewhere,
                    // ride_request and the ride session are cleared whatever the status, and only
                    // status "true" goes home and closes the driver search dialog.
                    if (getVisibleFragmentTag().equals("NewRequest")) {
                        Log.e("HomeActivity", "socketresponse: NewRequest");
                        activeResponseFragment.onResponse(receivedMsg);
                        return;
                    } else {
                        Log.e("HomeActivity", "socketresponse: else**********");
                        JSONObject jobCanceledResObj = jsonObject.getJSONObject("response");
                        sessionPrefs.saveString("ride_request", "0");
                        clearRideSession();
                        if (jobCanceledResObj.getString("status").equals("true")) {

                            navigateToHome(jobCanceledResObj.getString("message"), "Info");
                            dismissDriverSearchDialog();
                            return;
                        }
                    }
                    break;

                case "ride_completed":
                    // replaceFragment makes the new RideCompleted fragment activeResponseFragment,
                    // so the hand-off after the switch is addressed to it.
                    replaceFragment(new RideCompletedFragment(), "RideCompleted", false);
                    break;

                case "socket_connected":
                    // A confirmed connection resets both latches and the disconnect flag. It also
                    // cancels all callbacks on the shared handler, which ends a running watchdog.
                    socketConnected = true;
                    disconnectHandled = 0;
                    stoppedOnPurpose = 0;
                    sessionPrefs.saveString("key_disconnectflag", "0");

                    cancelPendingCallbacks();

                    break;

                case "socket_disconnected":
                    String disAreason = "";
                    // disconnectHandled acts as a latch. Only the first "socket_disconnected"
                    // after a successful connect starts the watchdog. Later disconnects only log
                    // until "socket_connected" or "socket_error_from_android" sets the latch back
                    // to 0.
                    if (disconnectHandled == 0) {
                        socketConnected = false;

                        disconnectHandled = 1;
                        sessionPrefs.saveString("key_disconnectflag", "0");

                        // stopSocketService sets stoppedOnPurpose to 1. A deliberate stop
                        // therefore does not start the watchdog, which would otherwise rebind the
                        // service.
                        if (stoppedOnPurpose != 0) {
                            return;
                        }
                        startConnectionWatchdog();
                        disAreason = "started service";
                    } else {
                        disAreason = "Already started  connection service";

                    }

                    Log.e("ConnectionHandler", disAreason);
                    return;

                case "socket_error_from_android":
                    // Reconnects at once and treats the socket as connected before any
                    // confirmation, resetting the same state as "socket_connected".
                    socketService.connectWebSocket();
                    socketConnected = true;
                    disconnectHandled = 0;
                    stoppedOnPurpose = 0;
                    sessionPrefs.saveString("key_disconnectflag", "0");

                    cancelPendingCallbacks();

                    break;

                case "new_ride_request":
                    ChatStore.messages.clear();
                    if (!isFinishing()) {
                        // The progress shown by the watchdog or a request is hidden, and
                        // ride_request is marked "1" for the incoming request.
                        AppUtils.hideProgress();
                    }
                    sessionPrefs.saveString("ride_request", "1");
                    String newRideTag = getVisibleFragmentTag();
                    Log.e("HomeActivity", "socketresponse: " + newRideTag);
                    // Routed only when the request screen is not already visible. Otherwise the
                    // break hands the new request to the visible one.
                    if (!newRideTag.equals("NewRequest")) {
                        routeResponseToFragment(receivedMsg, "NewRequest");
                        return;
                    }
                    break;

                case "cancel_request":
                    JSONObject cancelReqResObj = jsonObject.getJSONObject("response");
                    // A true status wipes the ride data and, if the activity is live, shows the
                    // CRN dialog whose OK sends the acknowledgement.
                    if (cancelReqResObj.getString("status").equals("true")) {


                        clearRideSession();
                        sessionPrefs.saveString("ride_request", "0");

                        if (!isFinishing()) {

                            showRideCrnDialog(cancelReqResObj.getString("crn"), cancelReqResObj.getString("message"));
                        }
                        Log.e("ActivityFinishing", "true");
                    }
                    break;

                case "acknowledged":
                    JSONObject jsonObj1 = jsonObject.getJSONObject("response");
                    if (jsonObj1.getString("status").equals("true")) {
                        // A true status confirms a cancel the driver made, with a short toast.
                        Toast.makeText(HomeActivity.this, "Canceled Successfully", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case "logout":
                    // stopSocketService sets stoppedOnPurpose first, so the "socket_disconnected"
                    // that follows returns without starting the watchdog.
                    stopSocketService();
                    sessionPrefs.clearSession();
                    Toast.makeText(HomeActivity.this, jsonObject.getJSONObject("response").getString("message"), Toast.LENGTH_LONG).show();
                    Intent mServiceIntent = new Intent(HomeActivity.this, FloatingIconToShow.class);
                    stopService(mServiceIntent);

                    break;
            }
            // Every case that ends in break, and any key not listed, reaches this hand-off, so the
            // screen in activeResponseFragment sees the raw message.
            activeResponseFragment.onResponse(receivedMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void handleChatMessage(String receivedMsg) {
        // A null string is ignored. Otherwise each valid message is added as incoming, with
        // outgoing false, to both this activity's list and the shared ChatStore list.
        if (receivedMsg != null) {
            try {
                JSONObject jsonObj = new JSONObject(receivedMsg);
                // This recheck repeats the key and status tests from onMessage, so the
                // method is also safe to call with any raw socket string.
                if (jsonObj.has("key") && jsonObj.getString("key").equals("message_received")) {
                    if (jsonObj.has("response")) {
                        JSONObject responseObject = jsonObj.getJSONObject("response");
                        if (responseObject != null && responseObject.has("status") && responseObject.getBoolean("status")) {
                            if (responseObject.has("message")) {
                                if (chatMessages != null && ChatStore.messages != null) {

                                    ChatMessage chatMessage = new ChatMessage();

                                    chatMessage.text = responseObject.getString("message");
                                    chatMessage.outgoing = false;
                                    chatMessages.add(chatMessage);
                                    ChatStore.messages.add(chatMessage);

                                }
                                // The notification is shown whenever a message text exists, even
                                // if a list was null and nothing was stored.
                                showChatNotification(responseObject.getString("message"), receivedMsg);

                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void showChatNotification(String messageText, String chatResponse) {
        // The compat builder has no channel id; it is built only below Android O. From O on, a
        // separate platform builder with a channel is used, so the inbox lines, priority and
        // defaults are not applied there.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(HomeActivity.this, (String) null);
        builder.setSmallIcon(R.drawable.ic_cab_mini);
        String title="DemoCabs";
        builder.setContentTitle(title);
        builder.setContentText(messageText);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);




        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle(builder);
        // The inbox lines are added only for 1 to 4 stored messages, and at most 3 are listed.
        // Example: 4 messages give 3 lines plus "1 More messages"; 3 or fewer give no count line.
        if (chatMessages != null && chatMessages.size() > 0 && chatMessages.size() <= 4) {
            int n, limit;
            for (n = 0, limit = Math.min(3, chatMessages.size()); n < limit; n++) {
                String message = chatMessages.get(n).text;


                if (message != null) {
                    inboxStyle.addLine(message);
                }
            }
            inboxStyle.setBigContentTitle("Messages are from Customer");
            builder.setStyle(inboxStyle);

            // The count text is built before the size check and can be negative. Example: 2
            // messages give "-1 More messages", which is never added because 2 is not above 3.
            String anotherMsg = ( chatMessages.size() - 3 ) + " More messages";

            if (chatMessages.size() > 3) {
                inboxStyle.addLine(anotherMsg);

            }
        }

        Intent intent = new Intent(HomeActivity.this, HomeActivity.class); // Click the notification and open the MainActivity
        intent.putExtra("intent_extra_chat_fragment", "chatFragment");
        intent.putExtra("intent_extra_chat_response", chatResponse);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance to the front and delivers the chat
        // extras through onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous notification's intent, so
        // only the newest one opens the chat. FLAG_ONE_SHOT lets it be used only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(HomeActivity.this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "my_channel_01";
            // The channel is named with the message text. Creating a channel whose id already
            // exists updates its name instead of adding a second channel.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, messageText, NotificationManager.IMPORTANCE_HIGH);
            notification = new Notification.Builder(HomeActivity.this).setContentTitle(title).setContentText(messageText).setSmallIcon(R.drawable.ic_cab_mini).setChannelId(NOTIFICATION_CHANNEL_ID).setContentIntent(pendingIntent).build();
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            notification = builder.build();
        }
        // The fixed id 1 makes each chat notification replace the previous one instead of
        // stacking.
        notificationManager.notify(1, notification);
    }

    public void stopSocketService() {
        stoppedOnPurpose = 1;
        cancelPendingCallbacks();
        // Stop and unbind run only while bound, which keeps unbindService from being called twice.
        // stoppedOnPurpose and the callback cancel apply in either case.
        if (serviceBound) {
            // The socket is disconnected before the service is stopped and unbound. stopService
            // alone does not end a service that still has a binding.
            socketService.disconnectSocket();
            stopService(socketServiceIntent);
            unbindService(socketServiceConnection);
            serviceBound = false;
        }
    }

    public void dismissDriverSearchDialog() {
        // Looks up the driver search dialog by tag and dismisses it only if it is being shown as a
        // dialog; when none exists, this is only logged.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("DriverSearchDialog");

        if (prev != null) {
            androidx.fragment.app.DialogFragment df = (androidx.fragment.app.DialogFragment) prev;
            if (df.getShowsDialog()) {
                df.dismiss();
            }
        } else {
            Log.e("dialogFragStatus", "coming null");
        }
    }

    public void navigateToHome(String txt,String title) {
        if (!isFinishing()) {
            Log.e("HomeActivity", "navigate_to_home: ***********" );
            try {
                // This pops the support fragment manager's back stack used by replaceFragment.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                replaceFragment(new DashboardFragment(), "DashboardFragment", false);
                //Show dialog at home
                AppUtils.showAlert(this, txt, title);
            } catch (Exception e) {
                // Only the text is kept, so the replay in onResume uses the title "Info".
                pendingIllegalStateMessage = true;
                pendingMessage = txt;
            }

        } else {
            Log.e("HomeActivity", "navigate_to_home: "+isFinishing() );
        }
    }

    public void navigateToHomeWithStateLoss(String txt,String title) {
        if (!isFinishing()) {
            Log.e("HomeActivity", "navigate_to_home wITH STATE LOSS: ***********" );
            try {

                // The dashboard commit cannot throw after the state is saved, but this pop still
                // can, and then the message is kept for onResume.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                replaceFragmentWithStateLost(new DashboardFragment(), "DashboardFragment", false);
                AppUtils.showAlert(this, txt, title);
            } catch (Exception e) {
                Log.e("HomeActivity", "navigate_to_homeWithStateLoss: "+e );
                pendingIllegalStateMessage = true;
                pendingMessage = txt;
                e.printStackTrace();
            }
        }else {
            Log.e("HomeActivity", "navigate_to_home  wITH STATE LOSS:  else"+isFinishing() );
        }
    }

    public final void saveLatLngToDatabase(SessionManager prefs, double lat, double lng) {
        Log.e("HomeActivity", "insertLatLngListIntoDatabase: ");
        // Stores a point only during a ride, when the session's ride_started is "1". The helper is
        // built on the application context, so it does not depend on this activity's lifetime.
        if (prefs.prefs.getString("ride_started", "").equals("1")) {
            if (( dbCrud == null ) || ( tableInfo == null )) {
                if (dbCrud == null) {
                    Log.e("HomeActivity", "insertLatLngListIntoDatabase: crud == null ******");
                    if (!isFinishing()) {
                        dbCrud = new LatLngDatabaseHelper(this.getApplicationContext());
                        Log.e("HomeActivity", "insertLatLngListIntoDatabase: crud ref *****"+dbCrud );
                    }
                }
                if (tableInfo == null) {
                    Log.e("HomeActivity", "insertLatLngListIntoDatabase: tableinfo == null");
                    tableInfo = new LatLngTableInfo();
                    Log.e("HomeActivity", "insertLatLngListIntoDatabase: tableinfo obj"+tableInfo );
                }
            }
            // The one reused tableInfo object gets the new position as text before each insert.
            // Example: lat 12.5 is stored as "12.5".
            tableInfo.lat = String.valueOf(lat);
            Log.e("HomeActivity", "insertLatLngListIntoDatabase: tableinfo.lat  *******"+tableInfo.lat);
            tableInfo.lng = String.valueOf(lng);
            Log.e("HomeActivity", "insertLatLngListIntoDatabase: tableinfo.lng"+tableInfo.lng );
            dbCrud.insert(tableInfo);

        }
    }

    public void cancelPendingCallbacks() {
        try {
            if (handler != null) {
                // A null token removes every callback and message on the shared handler. The
                // handlers created in onBackPressed and routeResponseToFragment are not touched.
                handler.removeCallbacksAndMessages(null);
                Log.e("handler", "handler callback removed");
            } else {
                Log.e("handler", "handler already removed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void startConnectionWatchdog() {

        // The watchdog runs at once (delay 0) and then posts itself again every 5000 ms until
        // socketConnected is true. It posts on the shared handler, so cancelPendingCallbacks also
        // ends it; a watchdog already running is ended first, so only one runs.
        cancelPendingCallbacks();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A connected socket ends the loop: the callback removes itself and posts no
                // further run.
                if (socketConnected) {
                    handler.removeCallbacks(this);
                    Log.e("ConnectionHandler", "stoped service");
                } else {
                    // While the service is unbound, each run only reposts, waiting for
                    // onServiceConnected. With no network it skips reconnecting but still shows
                    // the progress.
                    if (serviceBound) {
                        if (NetworkUtils.isNetworkAvailable(HomeActivity.this)) {
                            String disconnectFlag = sessionPrefs.prefs.getString("key_disconnectflag", "");
                            if (disconnectFlag.equals("1")) {
                                // stopSocketService also sets stoppedOnPurpose to 1 and clears
                                // this handler's callbacks. That removes the repost at the end of
                                // this run, which was queued earlier. The repost below then queues
                                // a new one, so the loop continues.
                                stopSocketService();
                                // stopSocketService leaves the flag alone. Rewriting "1" keeps
                                // later runs on the restart path. Example: at 0 ms stop and
                                // rebind; at 5000 ms, if still unbound, the run only reposts; once
                                // bound, another restart follows unless "socket_connected" has
                                // reset the flag.
                                sessionPrefs.editor.putString("key_disconnectflag", "1");
                                sessionPrefs.editor.commit();
                                bindSocketService();


                            } else {
                                // With the flag not "1", only the socket is reconnected, and the
                                // service binding is kept.
                                socketService.connectWebSocket();
                            }
                        }
                        AppUtils.showProgress(HomeActivity.this, "Connecting, Please wait...");
                    }
                    // The next check is posted 5000 ms after this one finishes, on the shared
                    // handler, so cancelPendingCallbacks ends the loop.
                    handler.postDelayed(this, 5000);
                }
            }
        }, 0);
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_notification:

                // Tapping the bell resets the count to 0 and saves it. The badge then hides,
                // because a count of 0 is not above 0, and the notifications screen opens.
                DriverSearchDialog.notificationCount = 0;
                saveNotificationCount();
                updateNotificationBadge();
                openNotificationFragment();
                break;
        }
    }

    public final void updateNotificationBadge() {

        if (notificationCountView != null) {
            // An empty stored count leaves the badge as it is. Otherwise the value is copied into
            // the static count. Example: "3" shows a visible "3", and "0" hides the badge.
            if (!TextUtils.isEmpty(SessionProvider.getSession(HomeActivity.this).prefs.getString("pref_noti_count", ""))) {
                DriverSearchDialog.notificationCount = Integer.parseInt(SessionProvider.getSession(HomeActivity.this).prefs.getString("pref_noti_count", ""));
                if (DriverSearchDialog.notificationCount > 0) {
                    notificationCountView.setVisibility(View.VISIBLE);
                    notificationCountView.setText(String.valueOf(DriverSearchDialog.notificationCount));
                } else {
                    notificationCountView.setVisibility(View.GONE);
                }

            }
        }
    }

    public final void saveNotificationCount() {
        if (SessionProvider.getSession(HomeActivity.this) != null) {
            SessionManager session = SessionProvider.getSession(HomeActivity.this);
            // notificationCount is set to 0 before each call, so opening notifications saves a count of
            // 0.
            session.editor.putString("pref_noti_count", String.valueOf(DriverSearchDialog.notificationCount));
            session.editor.commit();
        }
    }

    /**
     * Returns the same fragment as getCurrentFragment.
     */
    public Fragment getVisibleFragmentTagSource() {
        return getCurrentFragment();
    }

    public String getVisibleFragmentTag() {
        // Returns the tag of the first visible fragment in the manager's list order. With none
        // visible it returns a single space, so comparisons with screen tags are false and do not
        // throw.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    return fragment.getTag();
                }
            }
        }
        return " ";
    }

    public final void openNotificationFragment() {
        // Reuses a notifications fragment that still exists under its tag, and does nothing when
        // that screen is already visible.
        if (getVisibleFragmentTag() != null && !getVisibleFragmentTag().equals("notification_frag_name")) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("notification_frag_name");
            replaceFragment(fragment == null ? new NotificationFragment() : fragment, "notification_frag_name", false);
        }
    }

    @Override
    public void onRequestSuccess(String response, int id) {
        try {
            // id 1 is the request id passed to fetch for the version check in onCreate.
            if (id == 1) {
                JSONObject jsonObject = new JSONObject(response);
                Log.e("HomeActivity", "version:res " + response);
                String status = jsonObject.getString("status");
                if (status.equals("true")) {
                    // Both the server's "response" and the installed versionCode are integers.
                    // Example: server "42" against installed 40 shows the update dialog, while 40
                    // or lower shows nothing. A non-numeric value is caught by the outer catch.
                    int versionNo = Integer.parseInt(jsonObject.getString("response"));
                    Log.e("HomeActivity", "version:response " + versionNo);
                    PackageInfo pInfo = null;
                    try {
                        pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        Log.e("Api version response", versionNo + "   system version response " + pInfo.versionCode);
                        if (versionNo > pInfo.versionCode) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getResources().getString(R.string.update));
                            builder.setMessage(getResources().getString(R.string.update_msg));
                            // Not cancelable, so the user must choose. Yes opens the app's store
                            // page and then finishes this activity; No only closes the dialog.
                            builder.setCancelable(false);
                            DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.rallato.driver"));
                                        startActivity(intent);
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.rallato.driver"));
                                        startActivity(intent);
                                    }
                                    finish();
                                }
                            };
                            builder.setPositiveButton("Yes", positiveClickListener);

                            DialogInterface.OnClickListener onClickListenerNegative = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            };

                            builder.setNegativeButton("No", onClickListenerNegative);
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }

                    } catch (PackageManager.NameNotFoundException e1) {
                        e1.printStackTrace();
                    }

                }
            }


        } catch (Exception exp) {
            exp.printStackTrace();
        }


    }

    @Override
    public void onRequestFailure(int statusCode) {}

    @Override
    public void onResponseParsed(ApiResponse result, int resultCode) {
        try {
            switch (resultCode) {

                case 1:
                    if (result instanceof PageResponse) {
                        // a page result is not handled here; the raised exception is only logged below
                        throw new NullPointerException();
                    }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void networkAvailable() {
        // A network change asks whichever service instance is currently in socketService to
        // reconnect its WebSocket.
        socketService.connectWebSocket();
    }

    @Override
    public void onPushReceived(int count) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("HomeActivity", "onDestroy: Home**");
        // Both floating icon services are stopped, and the socket is stopped deliberately, so no
        // watchdog restarts it.
        stopService(new Intent(this, FloatingIconOverScreenService.class));
        stopService(new Intent(this, FloatingIconToShow.class));
        stopSocketService();
        instance = null;
        // The listener is removed and the receiver unregistered, pairing with onCreate.
        // Unregistering a receiver that is not registered throws IllegalArgumentException.
        networkReceiver.listeners.remove(this);
        unregisterReceiver(networkReceiver);
    }

}
