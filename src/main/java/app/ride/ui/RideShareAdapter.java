/*
 * Shows shared-ride bookings in a RecyclerView, one card per RideShare with customer name, booked
 * seats, photo, distance and one address. A status of "3" shows the pickup address and the pickup
 * action block; any other status shows the drop address and the drop action block. Accept and
 * drop-ride taps go to DortaTroListener and EndRideListener, which send a message and switch
 * fragments. Decline taps go to RideShareDialogListener, which opens a cancel-reason dialog; all
 * three listeners read context or fragment from this adapter.
 */
package app.ride.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallato.driver.R;
import com.rallato.driver.custom.CustomTextView;
import com.rallato.driver.fragments.RideSharesFragment;

import java.util.ArrayList;

import app.image.ClientManager;
import app.image.ImageOptions;
import app.image.listener.ImageLoadListener;
import model.RideShare;

public class RideShareAdapter extends RecyclerView.Adapter<RideShareAdapter.RideShareViewHolder> {

    public Context context;
    public ArrayList<RideShare> rides;
    public RideSharesFragment fragment;

    /**
     * context must be a HomeActivity for the accept and drop-ride listeners, which cast it;
     * fragment is where the decline listener records the chosen position.
     */
    public RideShareAdapter(ArrayList<RideShare> rides, Context context, RideSharesFragment fragment) {
        this.rides = rides;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public RideShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View basicView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ride_dhares, parent, false);
        return new RideShareViewHolder(basicView);
    }

    @Override
    public void onBindViewHolder(RideShareViewHolder holder, int position) {
        RideShare ride = rides.get(position);

        holder.customerNameView.setText(ride.customerName);

        holder.seatNoView.setText("Booking Seat: "+ride.seatCount);

        // Images are cached in memory and on disk, and dummy_user is shown while loading and when
        // loading fails.
        ImageOptions imageOptions = new ImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .placeholder(R.drawable.dummy_user).errorImage(R.drawable.dummy_user).build();

        ClientManager.getInstance().load(ride.customerImage, holder.bookingImage, imageOptions, new ImageLoadListener());

        // status is compared as a string and must not be null; for example "3" gives the pickup
        // layout, while "4" or "" gives the drop layout.
        if (ride.status.equals("3")){
            holder.locationTextView.setText("Pickup Location");
            holder.distanceView.setText("Distance: "+ride.distance);
            holder.pickupLocationView.setText(ride.pickupAddress);

            holder.pickupLayout.setVisibility(View.VISIBLE);
            holder.dropLayout.setVisibility(View.GONE);
        }else {
            holder.locationTextView.setText("Drop Location");
            holder.distanceView.setText("Distance: "+ride.distance);
            // The drop address goes into the same pickupLocationView; only the label text and the
            // visible action block differ from the pickup case.
            holder.pickupLocationView.setText(ride.dropAddress);

            holder.pickupLayout.setVisibility(View.GONE);
            holder.dropLayout.setVisibility(View.VISIBLE);
        }

        // New listeners are made on every bind so they carry the ride and position now shown; the
        // decline listener keeps only the position number, which it hands to the fragment.
        holder.acceptButton.setOnClickListener(new DortaTroListener(this, ride));
        holder.declineButton.setOnClickListener(new RideShareDialogListener(this, position));
        holder.startDropRideView.setOnClickListener(new EndRideListener(this, ride));
    }

    @Override
    public int getItemCount() {
        return rides.size();
    }

    public class RideShareViewHolder extends RecyclerView.ViewHolder {

        public TextView customerNameView;
        public TextView seatNoView;
        public TextView distanceView;
        public TextView pickupLocationView;
        public ImageView bookingImage;
        public CustomTextView acceptButton;
        public CustomTextView startDropRideView;
        public LinearLayout pickupLayout;
        public CustomTextView declineButton;
        public LinearLayout dropLayout;
        public CustomTextView locationTextView;

        public RideShareViewHolder(View basicItemView){
            super(basicItemView);
            customerNameView = (TextView) basicItemView.findViewById(R.id.customer_name);
            seatNoView = (TextView) basicItemView.findViewById(R.id.booking_seet_no);
            distanceView = (TextView) basicItemView.findViewById(R.id.distance);
            pickupLocationView = (TextView) basicItemView.findViewById(R.id.tv_pickup_location);
            bookingImage = (ImageView) basicItemView.findViewById(R.id.ivBookingImage);
            acceptButton = (CustomTextView) basicItemView.findViewById(R.id.accept_btnTv);
            declineButton = (CustomTextView) basicItemView.findViewById(R.id.decline_btnTv);
            pickupLayout = (LinearLayout) basicItemView.findViewById(R.id.lnv_start_ride);
            dropLayout = (LinearLayout) basicItemView.findViewById(R.id.lnv_start_drop_ride);
            startDropRideView = (CustomTextView) basicItemView.findViewById(R.id.start_drop_ride);
            locationTextView = (CustomTextView) basicItemView.findViewById(R.id.tv_location_text);
        }
    }
}
