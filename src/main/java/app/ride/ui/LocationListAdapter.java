/*
 * Lists Destination addresses in a RecyclerView, one text row each. When the context is a
 * HomeActivity, each row also shows a close icon, and tapping it removes that destination from the
 * list and redraws all rows; in any other context the icon keeps its layout visibility and gets no
 * listener here.
 */
package app.ride.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.custom.CustomTextView;

import java.util.List;

import model.Destination;

public class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.LocationViewHolder> {

    public Context context;
    public List<Destination> locations;

    /**
     * The list is held by reference, so a removal through the close icon also changes the caller's
     * list.
     */
    public LocationListAdapter(Context context, List<Destination> locations) {
        this.context = context;
        this.locations = locations;
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lyt_item_adapter_location, parent, false);
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        Destination model = locations.get(position);
        if (model != null) {
            // The row text is always set here, so a recycled row never shows text left over
            // from its previous item.
            if (holder.locationView!=null)
            holder.locationView.setText(model.address);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives 0 rows; for example a list of 3 destinations gives
        // 3.
        if ((locations != null) && (locations.size() > 0)) {
            return locations.size();
        } else {
            return 0;
        }
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CustomTextView locationView;
        public ImageView closeView;

        public LocationViewHolder(View itemView) {
            super(itemView);

            locationView = itemView.findViewById(R.id.txt_location);
            closeView = itemView.findViewById(R.id.img_close);

            // The context check runs once per holder, when it is created, not on each bind.
            if (context instanceof HomeActivity) {
                closeView.setVisibility(View.VISIBLE);
                closeView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // Only the close icon is registered with this listener, so no other id reaches this
            // switch.
            switch (view.getId()) {

                case R.id.img_close:
                    // Returns NO_POSITION (-1) while the row is not bound, and such a tap removes
                    // nothing; notifyDataSetChanged redraws every row after a removal.
                    int pos = getAdapterPosition();
                    if (locations != null && pos != RecyclerView.NO_POSITION) {
                        locations.remove(pos);
                        notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
