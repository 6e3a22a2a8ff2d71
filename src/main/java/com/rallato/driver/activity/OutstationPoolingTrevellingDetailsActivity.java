/*
 * Shows a pooled outstation trip summary handed over by the caller and, on confirm, packs it into
 * one JSON message sent through HomeActivity. onCreate reads addresses, coordinates, date, time,
 * passenger count and a serialized list of extra destinations from the launching Intent into
 * fields and views. onClick later reads those same fields and view texts back to build the
 * payload. The destinations list is shared by the RecyclerView adapter and the payload builder.
 * Nothing is sent if HomeActivity.instance is null, yet the screen closes either way.
 */
package com.rallato.driver.activity;

import app.ride.ui.LocationListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.rallato.driver.R;
import com.rallato.driver.custom.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import model.Destination;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import session.SessionProvider;

import util.SessionManager;

public class OutstationPoolingTrevellingDetailsActivity extends AppCompatActivity implements View.OnClickListener {


    public Toolbar mToolbar;
    public TextView mToolbarTitle;
    public RecyclerView mRvRecyclerList;
    public CustomTextView mTxtFromLoc;
    public CustomTextView mTxtToLoc;
    public CustomTextView mTxtDate;
    public CustomTextView mTxtTime;
    public CustomTextView mTxtNoOfpassengers;
    public CustomTextView mBtnConfirm;
    /**
     * Coordinates stay 0.0 when the matching extra is absent, and are then sent as 0.0 in the
     * payload.
     */
    public double mFromLat;
    public double mFromLng;
    public double toLat;
    public double toLng;
    /**
     * Starts empty so the list checks below pass when no list extra arrives; it can become null if
     * the inner Bundle has no "arg_bundle_list" entry, which is why later code null-checks it.
     */
    public List<Destination> destinations = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outstation_pooling_trevelling_details);

        // The title TextView is looked up inside the toolbar layout, so the toolbar must be found
        // first.
        mToolbar = (Toolbar) findViewById(R.id.lyt_toolbar);
        mToolbarTitle = mToolbar.findViewById(R.id.tvTitle);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        String toolbarTitle = getString(R.string.toolbarTitle);
        mToolbarTitle.setText(toolbarTitle);

        mRvRecyclerList = (RecyclerView) findViewById(R.id.recyler_view);
        mTxtFromLoc = (CustomTextView) findViewById(R.id.txt_from_loc);
        mTxtToLoc = (CustomTextView) findViewById(R.id.txt_to_loc);
        mTxtDate = findViewById(R.id.txt_date);
        mTxtTime = findViewById(R.id.txt_time);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mTxtNoOfpassengers = findViewById(R.id.txt_no_of_passengers);


        //Get intents
        Intent mIntent = getIntent();
        // Every extra is optional and is read only when present, so a missing key leaves the view
        // text or field as it was.
        if (mIntent != null) {
            if (mTxtFromLoc != null && mIntent.hasExtra("intent_extra_key_from_loc"))
                mTxtFromLoc.setText(mIntent.getStringExtra("intent_extra_key_from_loc"));
            if (mIntent.hasExtra("intent_extra_key_from_lat"))
                mFromLat = mIntent.getDoubleExtra("intent_extra_key_from_lat", 0.0);
            if (mIntent.hasExtra("intent_extra_key_from_lng"))
                mFromLng = mIntent.getDoubleExtra("intent_extra_key_from_lng", 0.0);
            if (mTxtToLoc != null && mIntent.hasExtra("intent_extra_key_to_loc"))
                mTxtToLoc.setText(mIntent.getStringExtra("intent_extra_key_to_loc"));
            if (mIntent.hasExtra("intent_extra_key_to_lat"))
                toLat = mIntent.getDoubleExtra("intent_extra_key_to_lat", 0.0);
            if (mIntent.hasExtra("intent_extra_key_to_lng"))
                toLng = mIntent.getDoubleExtra("intent_extra_key_to_lng", 0.0);
            if (mTxtDate != null && mIntent.hasExtra("intent_extra_date"))
                mTxtDate.setText(mIntent.getStringExtra("intent_extra_date"));
            if (mTxtTime != null && mIntent.hasExtra("intent_extra_time"))
                mTxtTime.setText(mIntent.getStringExtra("intent_extra_time"));
            if (mTxtNoOfpassengers != null && mIntent.hasExtra("intent_extra_no_of_passengers"))
                mTxtNoOfpassengers.setText(""+mIntent.getStringExtra("intent_extra_no_of_passengers"));
            if (mRvRecyclerList != null && mIntent.hasExtra("intent_extra_location_list")) {
                // The list arrives wrapped in its own Bundle under "arg_bundle_list"; the cast is
                // unchecked, so a list of another element type fails only when an element is used.
                Bundle args = mIntent.getBundleExtra("intent_extra_location_list");
                destinations =
                        (List<Destination>) args.getSerializable("arg_bundle_list");
            }
        }

        //Attach onClickListener on mBtnConfirm
        if (mBtnConfirm != null) mBtnConfirm.setOnClickListener(this);
        // The adapter is created only for a non-empty list; with no destinations the RecyclerView
        // gets no adapter at all.
        if (mRvRecyclerList != null && destinations != null && destinations.size() > 0) {
            if (mRvRecyclerList.getAdapter() == null) {
                LocationListAdapter locationListAdapter = new LocationListAdapter
                        (this,
                                destinations);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                // Repeats the vertical orientation already passed to the constructor.
                layoutManager.setOrientation(OrientationHelper.VERTICAL);
                mRvRecyclerList.setLayoutManager(layoutManager);
                mRvRecyclerList.setAdapter(locationListAdapter);
            } else {
                mRvRecyclerList.getAdapter().notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_confirm) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The numeric case value is sent as it stands; its meaning is fixed by the
                // receiver of the message.
                jsonObject.put("case_value", 39);
                jsonObject.put("from_address", mTxtFromLoc.getText().toString());
                jsonObject.put("from_lat", mFromLat);
                jsonObject.put("from_lng", mFromLng);
                jsonObject.put("to_address", mTxtToLoc.getText().toString());
                jsonObject.put("to_lat", toLat);
                jsonObject.put("to_lng", toLng);
                // Date text and time text are joined with a single space, date first.
                jsonObject.put("travel_date_time", mTxtDate.getText().toString() + " " +
                        mTxtTime.getText().toString());
                SessionManager sessionProvider = SessionProvider.getSession(this);
                // The driver id is read from the "customer_id" preference; an empty string is sent
                // when it was never stored.
                jsonObject.put("driver_id", sessionProvider.prefs.getString("customer_id", ""));
                // The passenger count is sent as the displayed text, a string, not a number.
                jsonObject.put("passengers_allowed", mTxtNoOfpassengers.getText().toString());
                if (destinations != null && destinations.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    // Null entries are skipped but the loop index still sets the position, so with
                    // a null at index 1 of three items the array gets entries at 0 and 2 and
                    // JSONArray pads index 1 with null.
                    for (int i = 0; i < destinations.size(); i++) {
                        Destination destination = destinations.get(i);
                        if (destination != null) {
                            JSONObject destinationObj = new JSONObject();
                            destinationObj.put("address", destination.address);
                            destinationObj.put("lat", destination.lat);
                            destinationObj.put("lng", destination.lng);
                            jsonArray.put(i, destinationObj);
                        }
                    }
                    // The "destinations" key is left out entirely when the list is empty or null.
                    jsonObject.put("destinations", jsonArray);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The message goes through the static HomeActivity instance; when none exists the
            // payload is dropped silently and finish() still closes this screen.
            if (HomeActivity.instance != null) {
                Log.e("Hello", "sendConfirmationData: OutstationPoolingTrevellingDetailsActivity " + jsonObject.toString());
                HomeActivity.instance.sendDataWithProgress(jsonObject.toString());
            }
            finish();
        }
    }

    //# Toolbar onSupportNavigateUp
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is routed to back handling so it behaves like the back button.
        onBackPressed();
        return true;
    }
}
