/*
 * Long-running service that opens a WebSocket to a server, streams the device's fused-location
 * fixes over it, and relays server traffic to a single MessageListener. onStartCommand builds the
 * URI and connects; the socket callbacks, which run on the client library's own thread, turn
 * opens, errors, closes and messages into JSON status keys or raw text posted to the main looper
 * for the listener. onCreate starts the Google API client, whose onConnected subscribes to
 * location updates; each fix goes through updateLocation to the socket, to a CAB_LOC broadcast
 * and, during a ride, to a local points table. connectWebSocket and sendDataToServer share
 * dialogFlag and noInternetDialog so only one offline dialog is up at a time.
 */
package com.rallato.driver.services;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import session.SessionProvider;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.LocationRequest;
import com.rallato.driver.BroadCastReceiver.NetworkChangeReceiver;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.utils.MyApplication;

import database.LatLngDatabaseHelper;

import java.net.URI;
import java.net.URISyntaxException;

import listeners.MessageListener;

import network.ServerSetting;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

import com.google.android.gms.common.internal.Preconditions;

import util.SessionManager;

import socket.SocketConnectionHelper;

public class SocketStickyService extends Service
        implements LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        NetworkChangeReceiver.NetworkStateListener {


    /**
     * Set only by the Context constructor; the instance the system creates through the no-argument
     * constructor leaves it null.
     */
    public Context context;
    public org.java_websocket.client.WebSocketClient socketClient;
    public URI serverUri;
    public Dialog progressDialog;
    /**
     * 1 once showNoInternetDialog has started and not been reset, 0 otherwise; both offline
     * branches check it so a second dialog is not stacked on the first.
     */
    public int dialogFlag = 0;
    public SocketConnectionHelper connectionHandler = null;
    /**
     * Receives every status key and raw server message, always on the main thread; when null,
     * deliveries are silently dropped.
     */
    public MessageListener messageListener;
    public Dialog noInternetDialog = null;
    /**
     * Created lazily on the first in-ride fix and closed in onDestroy.
     */
    public LatLngDatabaseHelper pointsDatabase = null;

    public GoogleApiClient apiClient;
    /**
     * One row object reused for every insert; its lat and lng are overwritten before each insert.
     */
    public tables.LatLngTableInfo locationData;
    public static final int DEFAULT_CODE = 0;
    public final IBinder binder = new LocalBinder();
    public LocationRequest locationRequest;
    /**
     * Only logged; connectWebSocket and sendDataToServer ask NetworkUtils afresh instead of
     * reading this.
     */
    public boolean networkAvailable;

    public SocketStickyService()
    {

    }

    /**
     * Casts the context to MessageListener, so it throws ClassCastException unless the context
     * implements that interface.
     */
    public SocketStickyService(Context mContext)
    {
        Log.e("Hello", "SocketStickyService: COnstructor **** "+mContext);
        context = mContext;
        messageListener = (MessageListener) context;
        Log.e("Hello", "SocketStickyService: "+context);
        networkAvailable= connectivity.NetworkUtils.isNetworkAvailable(mContext);
    }



    /**
     * Handed to bound clients so they can reach this instance directly, for example to set
     * messageListener or call sendDataToServer.
     */
    public class LocalBinder extends Binder {
        public SocketStickyService getService() {
            return SocketStickyService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        Log.e("Hello", "onBind: Sticky"+intent);
        Log.e("Hello", "onBind: Sticky"+context);
        // The same binder object is returned to every client.
        return binder;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.e("Hello", "onCreate: Sticky Serivce****");
        synchronized (this){
            Log.i("Hello", "Building GoogleApiClient");
            GoogleApiClient.Builder builder
                    = new GoogleApiClient.Builder(this);
            builder.addApi(LocationServices.API);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            apiClient = builder.build();
        }

        //Initializing Network Listener
        MyApplication.getInstance().setConnectivityListener(this);
        // Connecting is asynchronous; location updates start only when onConnected is called back.
        apiClient.connect();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("Hello", "onStartCommand: "+intent);
        Log.e("Hello", "onStartCommand: "+flags);
        Log.e("Hello", "onStartCommand: "+startId);
        Log.e("Hello", "onStartCommand: context "+context );
        Log.e("Hello", "onStartCommand: getAPpContext"+getApplicationContext() );

        //Building the socket server URI
        String serverless_url_string = ServerSetting.local("ws://203.0.113.10:2234");
        // On a malformed string serverUri keeps its previous value, null on the first start, and
        // connectWebSocket still runs.
        try {
            serverUri = new URI(serverless_url_string);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        //Connecting Socket
        connectWebSocket();


        // Built once per instance and reused on restarts; onConnected hands this same request to
        // the fused location API, asking for a high-accuracy fix every 5000 ms (5 s) and accepting
        // none faster.
        if (locationRequest == null){
            locationRequest=new LocationRequest();
            locationRequest.setInterval(5000L);
            locationRequest.setFastestInterval(5000L);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }

        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand again.
        return Service.START_STICKY;
    }

    /**
     * Builds a new client for serverUri and connects it when the network is up, otherwise offers
     * the offline dialog. Called from onStartCommand and from sendDataToServer once the socket has
     * closed; each call replaces socketClient with a fresh object.
     */
    public void connectWebSocket() {

        Log.e("Hello", "connectWebSocket: "+networkAvailable);
        //Checking Network Here
        if (connectivity.NetworkUtils.isNetworkAvailable(MyApplication.getInstance()) )
        {

            //If Previous Message Dialog Is Showing And We Have Net Then Dismis That Dialog
            if (noInternetDialog !=null && noInternetDialog.isShowing())
            {
                noInternetDialog.dismiss();
                // Reset so a later outage can show the dialog again.
                dialogFlag = 0;
            }

            try
            {
                // The callbacks below run on the library's connection thread, so each hands
                // listener delivery to the main looper rather than calling the listener directly.
                socketClient = new org.java_websocket.client.WebSocketClient(serverUri) {
                    @Override
                    public void onError(Exception ex)
                    {
                        Log.e("Hello", "Error "+ex.getMessage());
                        JSONObject logjson = new JSONObject();
                        try {
                            logjson.put("key", "socket_error_from_android");
                            // The listener gets a fixed status key, not the exception text.
                            postToListener(logjson.toString());
                        } catch (JSONException e) {
                            Log.e("Hello", "onError: ******"+e );
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onOpen(org.java_websocket.handshake.ServerHandshake handshake)
                    {
                        postToListener("{\"key\":\"socket_connected\"}");
                    }

                    @Override
                    public void onMessage(String message)
                    {
                        // A reply from the server ends any progress dialog shown by
                        // sendDataToServer with code 1.
                        if (progressDialog != null && progressDialog.isShowing())
                        {
                            progressDialog.dismiss();
                        }
                        new Handler(Looper.getMainLooper()).post(new ServiceMessageTask(SocketStickyService.this, message));
                    }

                    @Override
                    public void onClose(int code, String reason, boolean remote)
                    {
                        JSONObject closeJson = new JSONObject();
                        try {
                            // Example: code 1006 gives socket_disconnected_1006 whatever the
                            // reason; code 1000 with reason "Connection timed out" gives that same
                            // string; code 1000 with any other reason gives socket_disconnected.
                            closeJson.put("key", code == CloseFrame.ABNORMAL_CLOSE ? "socket_disconnected_1006"
                                    : "Connection timed out".equals(reason) ? "Connection timed out" : "socket_disconnected");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // OfflineNotifyTask raises the foreground notification before forwarding
                        // this key.
                        new Handler(Looper.getMainLooper()).post(new OfflineNotifyTask(SocketStickyService.this, closeJson));
                    }
                };

                Log.e("Hello", "connectWebSocket: *****after block "+socketClient);

                if (socketClient != null && socketClient.getSocket() != null){

                    Log.e("Hello", "connectWebSocket: SocketTIme out"+ socketClient.getSocket().getSoTimeout());

                }

                Log.e("Hello", "connectWebSocket: *****after block .isClosed()"+ socketClient.isClosed());
                Log.e("Hello", "connectWebSocket: *****after block .isCloseding()"+ socketClient.isClosing());
                Log.e("Hello", "connectWebSocket: *****after block getReday  status"+websocket.WebSocketUtil.readyStateName((socketClient.getReadyState().ordinal() + 1)));

                // A newly built client is NOT_YET_CONNECTED, so this branch runs for it; the
                // outcome reaches the listener through onOpen, onError or onClose.
                if (socketClient.getReadyState() == WebSocket.READYSTATE.NOT_YET_CONNECTED || socketClient.getReadyState() == WebSocket.READYSTATE.CLOSED || socketClient.getReadyState() == WebSocket.READYSTATE.CONNECTING)
                {
                    Log.e("Hello", "connectWebSocket: is not open ******");
                    // Starts the client thread and waits until the connection attempt has finished
                    socketClient.connectBlocking();
                } else if (socketClient.isOpen() && socketClient.getReadyState() == WebSocket.READYSTATE.CONNECTING) {
                    Log.e("Socket", "connect initiated trying to connect");
                }


            } catch (Exception e)
            {
                // Any failure while building or connecting is only logged; no status key is posted
                // from here.
                e.printStackTrace();
                Log.e("Hello", "connectWebSocket: exp"+e );
            }

        }else
        {
            Log.e("Hello", "connectWebSocket: network else********************" );
            Log.e("Hello", "connectWebSocket: DialogFlag "+dialogFlag );


            // dialogFlag is 1 while a dialog from showNoInternetDialog is pending, which keeps a
            // second one from opening.
            if (dialogFlag == 0) {
                try {

                    // Outside HomeActivity's resumed window nothing is shown and dialogFlag stays
                    // 0, so the next offline check tries again.
                    if (MyApplication.homeResumed) {
                        showNoInternetDialog();
                    }


                } catch (Exception e) {
                    Log.e("Hello", "connectWebSocket: Expe SHow Dialog ****");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Marks the dialog as shown before building it, then displays a dialog that the back key and
     * outside touches cannot close; the OK view dismisses it and clears dialogFlag, as does the
     * network returning.
     */
    public void showNoInternetDialog()
    {
        dialogFlag = 1;
        try {
            // A dialog needs an activity's window: MyApplication.homeResumed is true only while
            // HomeActivity is resumed.
            noInternetDialog = new Dialog(HomeActivity.instance);
            noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            noInternetDialog.setContentView(R.layout.no_internet_layout);
            noInternetDialog.setCancelable(false);
            noInternetDialog.setCanceledOnTouchOutside(false);
            noInternetDialog.show();

            TextView ok = (TextView) noInternetDialog.findViewById(R.id.tv_ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noInternetDialog.dismiss();
                    dialogFlag = 0;
                    Log.e("Hello",
                            "onClick: dialog click    "+ dialogFlag);
                }
            });
        } catch (Exception ex) {
            // Not shown: the next offline check tries again.
            dialogFlag = 0;
            ex.printStackTrace();
        }

    }

    /**
     * Closing starts the close handshake, and the later onClose posts the offline notification and
     * key. Nulling the reference makes sendDataToServer neither send nor reconnect until
     * connectWebSocket runs again.
     */
    public void disconnectSocket()
    {
        Log.e("Hello", "disconnectSocket: " + socketClient);
        if (socketClient != null) {
            Log.e("Hello", "disconnectSocket: not null group ****");
            socketClient.close();
            socketClient = null;


        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.e("Hello", "ondestroy! Sticky Service **************************************");
        // The socket, the location client with its updates and the points database end with the
        // service.
        disconnectSocket();
        apiClient.disconnect();
        if (pointsDatabase != null) {
            pointsDatabase.close();
        }

    }

    @Override
    public void onTaskRemoved(Intent rootIntent)
    {
        super.onTaskRemoved(rootIntent);
        Log.e("Hello", "onTaskRemoved!*************** Sticky Service **************************************");

    }


    /**
     * Called back after apiClient.connect() in onCreate succeeds.
     */
    @Override
    public void onConnected(Bundle bundle)
    {
        Log.e("Hello", "onConnected: "+bundle);
        try {

            // Requesting location updates on the calling looper thread
            Preconditions.checkNotNull(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
            // Without location permission this throws SecurityException, which is only logged, and
            // no fixes arrive.
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);

        }catch (SecurityException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionSuspended(int i)
    {
        Log.e("Hello", "onConnectionSuspended: "+i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        Log.e("Hello", "onConnectionFailed: "+connectionResult);
    }

    @Override
    public void onLocationChanged(Location location)
    {
        Log.e("Hello", "onLocationChanged: "+location);
        updateLocation(location);



    }

    /**
     * Handles one fix in three independent steps: save it and send it to the server, broadcast it,
     * and record it during a ride. A JSONException skips only the send; the broadcast and the ride
     * record still happen.
     */
    private void updateLocation(Location location){


        //Sending Location TO The Seerver
        try {
            Log.e("Hello", "updateLocation: getAccuracy"+location.getAccuracy());
            Log.e("Hello", "updateLocation: hasAccuracy *********"+location.hasAccuracy());



            SessionManager sessionManager = SessionProvider.getSession(getApplicationContext());

            //Storing lnt and long
            sessionManager.editor.putString("lat",
                    String.valueOf(location.getLatitude()));
            sessionManager.editor.commit();

            sessionManager.editor.putString("lng",
                    String.valueOf(location.getLongitude()));
            sessionManager.editor.commit();

            // Example payload:
            // {"lat":12.5,"lng":77.25,"driver_id":"42","case_value":3,"bearing":"90.0"}. lat and
            // lng are numbers but bearing is a string, and driver_id is "" when no customer_id is
            // stored.
            JSONObject object = new JSONObject();
            object.put("lat", location.getLatitude());
            object.put("lng", location.getLongitude());
            object.put("driver_id", sessionManager.preferences.getString("customer_id", ""));
            object.put("case_value", 3);
            object.put("bearing", String.valueOf(location.getBearing()));
            try {
                // Code 0 sends without the progress dialog; if the socket is not open this fix is
                // not resent later.
                sendDataToServer(object.toString(), 0);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            Log.e("Hello", "updateLocation: JSONException "+e.getStackTrace());
            e.printStackTrace();
        }

        //Broadcasting the location
        SessionManager sessionManager = SessionProvider.getSession(this);
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        float bearing = location.getBearing();


        // Implicit broadcast with action CAB_LOC; lat and lng travel as double extras and bearing
        // as a float.
        Intent i = new Intent();

        i.putExtra("lat", latitude);
        i.putExtra("lng", longitude);
        i.putExtra("bearing", bearing);

        i.setAction("CAB_LOC");
        sendBroadcast(i);



        //Saving location to the local database while the ride is started

        if (sessionManager.preferences.getString("ride_started","").equals("1"))
        {
            // Both are created on first use and then kept for the life of the service.
            if (pointsDatabase == null || locationData == null)
            {
                if (pointsDatabase == null) {
                    pointsDatabase = new LatLngDatabaseHelper(getApplicationContext());
                }
                if (locationData == null) {
                    locationData = new tables.LatLngTableInfo();
                }
            }

            locationData.lat = String.valueOf(latitude);
            locationData.lng = String.valueOf(longitude);
            // Each insert stores one point, taking the fields just written into the shared row
            // object.
            pointsDatabase.insert(locationData);
        }


    }



    /**
     * Sends data when the socket is open; code 1 first shows progressDialog, and any other value
     * sends without it. Nothing is queued: when the socket is not open the data is dropped and the
     * listener gets socket_connection_not_established_android_log, and when socketClient is null
     * nothing at all happens.
     */
    public void sendDataToServer(String data, int code)
    {
        if (connectivity.NetworkUtils.isNetworkAvailable(MyApplication.getInstance()) )
        {

            //Dismissing Previously held Dialog As We Have Internet Here
            if (noInternetDialog !=null && noInternetDialog.isShowing())
            {
                noInternetDialog.dismiss();
                dialogFlag =0;
            }

            if (code == 1) {

                progressDialog.setContentView(R.layout.activity_indicator_layout);
                progressDialog.setCancelable(true);
                progressDialog.show();

            }

            Log.e("Hello", "sendDataToServer: mWebSocketClient Ref********** "+socketClient);

            if (socketClient != null) {

                Log.e("Hello", "sendDataToServer: ***not null");
                Log.e("Hello", "sendDataToServer:Connection STATUS mWebSocketClient.getReadyState()"+websocket.WebSocketUtil.readyStateName((socketClient.getReadyState().ordinal() + 1)));
                Log.e("Hello", "sendDataToServer:Connection STATUS"+websocket.WebSocketUtil.readyStateName((socketClient.getReadyState().ordinal() + 1)));
                if (socketClient.isOpen()) {
                    socketClient.send(data);
                    Log.e("Hello", "sendDataToServer:  WithoutProgress is open"+data );
                } else {
                    //If Socket Is Closed
                    if (socketClient.getConnection() != null && socketClient.getReadyState() == WebSocket.READYSTATE.CLOSED)
                    {
                        connectWebSocket();
                    }


                    //Telling The Listener That Socket Connection Is Not Established
                    JSONObject logjson = new JSONObject();
                    try {
                        logjson.put("key", "socket_connection_not_established_android_log");
                    } catch (JSONException e) {
                        Log.e("Hello", "sendDataToServer: "+e);
                        e.printStackTrace();
                    }
                    postToListener(logjson.toString());
                }
            }

        }else
        {

            Log.e("Hello", "sendDataToServer: Else NETWORK IS NOT AVAILABLE*******");

            //Displaying No Internt Available Message Here
            if (dialogFlag == 0)
            {
                Log.e("Hello", "sendDataToServer: Else network dialogflag"+dialogFlag);
                try {

                    if (MyApplication.homeResumed){
                        showNoInternetDialog();
                    }


                }catch (Exception e)
                {
                    Log.e("Hello", "connectWebSocket: Expe SHow Dialog ****");
                    e.printStackTrace();
                }

            }
        }
    }




    //Passing messages to the listener on the main thread

    public final void postToListener(final String msg1)
    {

        // The progress dialog is closed on the calling thread, which is the socket thread when
        // onError calls this, before the message is queued.
        if (progressDialog !=null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }

        // Every post goes to the same main looper queue, so messages reach the listener in the
        // order this method was called.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                try {
                    Log.e("Hello", "run: Service ***************"+msg1);
                    Log.e("Hello", "run: "+messageListener);
                    // Read at run time, so a listener attached after posting still receives the
                    // message.
                    if (messageListener!=null) {
                        messageListener.onMessage(msg1);
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                    Log.e("Hello", "run: exception service"+e);
                }
            }
        });
    }



    /**
     * Only logs; reconnecting happens through onStartCommand or sendDataToServer, not here.
     */
    @Override
    public void onNetworkChanged(boolean isConnected) {
        Log.e("Hello", "onNetworkConnectionChanged:SocketSticky ***** "+isConnected);
    }


    /**
     * Puts the service in the foreground with a one-line status notification; an empty or null
     * message returns without doing so.
     */
    public static void showForegroundNotification(SocketStickyService service, String message) {

        if (TextUtils.isEmpty(message))
            return;


        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(service, (String) null);
        mBuilder.setSmallIcon(R.drawable.ic_cab_mini);
        mBuilder.setContentTitle("Swift Cab  Driver Duty Status!");
        mBuilder.setContentText(message);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager mNotificationManager = (NotificationManager) service.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel("10001",
                    "NOTIFICATION_CHANNEL_NAME",
                    NotificationManager.IMPORTANCE_HIGH);

            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mBuilder.setChannelId("10001");

            // Creating a channel whose id already exists does not add a second channel.
            mNotificationManager.createNotificationChannel(mChannel);


        }
        // Notification id 99 is reused, so each call replaces the text of the previous
        // notification.
        service.startForeground(99, mBuilder.build());
    }
}
