/*
 * Shows incoming ride requests in an adapter view, one row each, and routes each row's accept and
 * decline taps to NewRequestFragment by position. The row at position 0 blinks until one of its
 * buttons is tapped. lastAcceptTime is shared by every row: a non-shared accept blocks any further
 * accept for 10 seconds. PASS Outstation requests are accepted here by clearing stored ride keys
 * and sending a message through HomeActivity; other accepts and every decline go to the fragment.
 */
package app.ride.ui;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.custom.CustomTextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.dortatro.NewRequestFragment;
import model.RideRequest;
import util.AppUtils;

public class RequestListAdapter extends BaseAdapter {
    public ArrayList<RideRequest> requests = new ArrayList<>();
    public LayoutInflater inflater;
    public Context context;
    public NewRequestFragment fragment = null;

    /**
     * elapsedRealtime in milliseconds of the last non-shared accept; starting at 0 means the first
     * accept passes once the device has been up for over 10 seconds.
     */
    public long lastAcceptTime = 0;

    /**
     * Holds the animation loaded by the latest bind of position 0; both button handlers read it to
     * decide whether to clear their row's animation.
     */
    public Animation blinkAnimation = null;

    public RequestListAdapter(ArrayList<RideRequest> requests, Context context, NewRequestFragment fragment){
        this.requests = requests;
        this.context = context;
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return requests.size();
    }

    @Override
    public Object getItem(int i) {
        return requests.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        RequestViewHolder holder;

        // Rows are recycled: a new row gets its holder stored in the tag, and a reused one reads
        // it back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.request_list_item, viewGroup, false);
            holder = new RequestViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RequestViewHolder) convertView.getTag();
        }

        RideRequest request = requests.get(position);
        holder.customerNameView.setText("Name:-"+request.customerName);
        holder.pickAddressView.setText(request.pickupAddress);
        holder.rideTypeView.setText("Ride Type:- "+request.rideType);
        holder.distanceView.setText("Distance:- "+request.distance);
        holder.timeView.setText("Time:- "+request.time);

       final int shareType = request.shareType;

        // A null or empty drop address hides both the drop block and its divider; the else branch
        // must show them again because a recycled row may have had them hidden.
        if (request.dropAddress == null || request.dropAddress.isEmpty()){
            holder.dividerView.setVisibility(View.GONE);
            holder.dropLayout.setVisibility(View.GONE);

        }else {
            holder.dropLayout.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.dropAddressView.setText(request.dropAddress);

        }

        // shareType 1 shows the persons line; any other value hides it, again so a recycled row
        // does not keep a stale line.
        if (shareType == 1) {
            holder.personsView.setVisibility(View.VISIBLE);
            holder.personsView.setText("Share No of Persons: "+request.persons);

        } else {
            holder.personsView.setVisibility(View.GONE);
        }

        // Only position 0 starts the blink, and each bind of that position loads a new animation
        // into blinkAnimation.
        if (position == 0) {
            blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blinking_animation);
            holder.mainLayout.startAnimation(blinkAnimation);
        }

        // A new listener is set on each bind so it captures this bind's position, request and
        // shareType rather than those of the row's earlier item.
        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(blinkAnimation.hasStarted()){
                    holder.mainLayout.clearAnimation();
                }
                long currentTime = SystemClock.elapsedRealtime();
                // Example: with lastAcceptTime at 50,000 ms, a tap at 57,000 ms is 7,000 ms later,
                // under 10,000, so it only shows the wait toast; a tap at 61,000 ms goes on.
                if(currentTime - lastAcceptTime < 10000){
                    AppUtils.showToast((Activity) context, "Request accepted please wait...");
                    return;
                }
                // Shared rides go to acceptRequest without starting the 10 s accept guard.
                if (shareType == 1){
                    if (context == null){
                        return;
                    }else {
                        fragment.acceptRequest(position);
                    }
                }else {
                    // The time is stamped before the request is handed on, so a second tap within
                    // 10 s is turned away even while the first is still in progress.
                    lastAcceptTime = SystemClock.elapsedRealtime();
                    if(request.rideType.equals("PASS Outstation")){
                        // Reset the stored ride state, then send the acceptance straight to the activity
                        NewRequestFragment requestFragment = fragment;
                        // Each key is committed on its own: ride_request becomes "0", and
                        // pricing_id and package_id are emptied.
                        requestFragment.sessionManager.editor.putString("ride_request", "0");
                        requestFragment.sessionManager.editor.commit();
                        requestFragment.sessionManager.editor.putString("pricing_id", "");
                        requestFragment.sessionManager.editor.commit();
                        requestFragment.sessionManager.editor.putString("package_id", "");
                        requestFragment.sessionManager.editor.commit();
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("case_value", 37);
                            // The crn comes from the fragment's own requests list, so position
                            // must index the same request there as in this adapter's list.
                            obj.put("crn", requestFragment.requests.get(position).crn);
                            obj.put("driver_id", requestFragment.sessionManager.prefs.getString("customer_id", ""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The ringtone event is raised before the message is sent, and the
                        // fragment's activity must be a HomeActivity for the cast below.
                        requestFragment.notifyRequestEvent("Stop RingTone", requestFragment.requests.get(position).crn);
                        ((HomeActivity) requestFragment.getActivity()).sendDataWithProgress(obj.toString());
                    }else
                    fragment.acceptRequest(position);
                }
            }
        });

        holder.declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(blinkAnimation.hasStarted()){
                    holder.mainLayout.clearAnimation();
                }
                // Decline has no time guard and goes straight to the fragment by position.
                fragment.declineRequest(position);
            }
        });

        return convertView;
    }

    public class RequestViewHolder{
        public CustomTextView customerNameView;
        public CustomTextView pickAddressView;
        public CustomTextView dropAddressView;
        public CustomTextView acceptButton;
        public CustomTextView declineButton;
        public LinearLayout mainLayout;
        public CustomTextView rideTypeView;
        public CustomTextView distanceView;
        public CustomTextView timeView;
        public CustomTextView personsView;
        public View dividerView;
        public LinearLayout dropLayout;

        public RequestViewHolder(View view){
            customerNameView = (CustomTextView) view.findViewById(R.id.custNameTv);
            pickAddressView = (CustomTextView) view.findViewById(R.id.pickAddTv);
            dropAddressView = (CustomTextView) view.findViewById(R.id.dropAddTv);
            acceptButton = (CustomTextView) view.findViewById(R.id.accept_btnTv);
            declineButton = (CustomTextView) view.findViewById(R.id.decline_btnTv);
            mainLayout = (LinearLayout) view.findViewById(R.id.mainViewLlyt);
            rideTypeView = (CustomTextView) view.findViewById(R.id.txt_ride_type);
            personsView = (CustomTextView) view.findViewById(R.id.tv_number_of_persons);
            dividerView = view.findViewById(R.id.view1);
            dropLayout = (LinearLayout) view.findViewById(R.id.lyt_drop);
            distanceView = (CustomTextView) view.findViewById(R.id.estimateddistance);
            timeView = (CustomTextView) view.findViewById(R.id.estimatedtime);

        }
    }
}
