/*
 * Shows a list of Booking records as rows, inflating one row layout and reusing it through a
 * ViewHolder kept in each row's tag. getView fills the text fields and hides the drop section when
 * the drop address is empty. It also colours the status and pass labels from the booking's status
 * string. That same status string picks what a tap does: the status label and the whole row open a
 * fragment in the host activity, a details dialog or a separate details screen, while the pass
 * label sends a request through the activity and opens a search dialog. The click handlers cast
 * the context to HomeActivity, so they work only when the adapter was built with that activity.
 * The statusTextColors field is shared by all rows: each new holder writes it, and rows whose
 * status is not highlighted read it back.
 */
package app.ride.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import session.SessionProvider;

import model.Booking;

import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.activity.RideDetailsActivity;
import com.rallato.driver.custom.CustomTextView;

import app.dortatro.DortaTroFragment;
import app.dortatro.StartRideFragment;

import util.AppUtils;
import util.SessionManager;

import ride.dialog.CustomerDetailsDialog;
import ride.dialog.DriverSearchDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RideListAdapter extends BaseAdapter {
    /**
     * Backing list. The constructor keeps the caller's list by reference rather than copying it,
     * so rows show the caller's later changes once the list view redraws; the list must not be
     * null, because getCount reads its size directly.
     */
    public ArrayList<Booking> rides = new ArrayList<>();
    public Context context;
    /**
     * Stays null when the adapter is built with a null context; getView then cannot inflate a new
     * row and binds nothing.
     */
    public LayoutInflater inflater;
    /**
     * Default text colours of the status label, taken from a freshly inflated row. Rows whose
     * status is not highlighted get these colours back, because a recycled row may still have the
     * white text from an earlier highlighted booking.
     */
    public ColorStateList statusTextColors;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Stores the context and the list, and creates an inflater only when a context is present.
     */
    public RideListAdapter(Context context, ArrayList<Booking> rides) {
        this.context = context;
        this.rides = rides;
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        return rides.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Booking at the position; a position outside the list makes ArrayList.get
        // throw.
        return rides.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id 0, and nothing in this adapter reads ids.
        return 0;
    }

    /**
     * Binds one row: it gets or creates the holder, writes the booking's fields into it, and
     * replaces all three click listeners. Visibility, tint and listeners are set on every pass
     * because recycled rows keep whatever the previous booking left there.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // No recycled row is available, so a new one is inflated with attachToRoot false; the list
        // view adds the row to the parent itself.
        if (convertView == null) {
            if (inflater != null) {
                convertView = inflater.inflate(R.layout.rides_list_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = null;
            }
        } else {
            // A recycled row already holds its holder in the tag, so the findViewById lookups are
            // skipped.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Log.e("Hello", "getView: pos ******" + position);
        // Declared final so the listeners below capture this row's booking. Because the listeners
        // are set again on each bind, a recycled row never acts on the booking it showed before.
        final Booking booking = rides.get(position);
        if (viewHolder != null) {
            viewHolder.crnNumberText.setText("CRN " + booking.crn);
            viewHolder.dateTimeText.setText(booking.pickTime);
            viewHolder.rideTypeText.setText(booking.rideType);
            // dropAddress must be non-null. An empty string hides both the divider and the drop
            // block; any other value shows them and fills in the address.
            if (booking.dropAddress.equals("")) {
                viewHolder.divider.setVisibility(View.GONE);
                viewHolder.dropLayout.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
                viewHolder.dropLayout.setVisibility(View.VISIBLE);
                viewHolder.dropAddressText.setText(booking.dropAddress);
            }
            viewHolder.pickAddressText.setText(booking.pickAddress);
            viewHolder.statusText.setText(booking.status);
            // The pass label appears only for "Upcoming Ride". It gets the dark tint and white
            // text, and it is hidden for every other status.
            if (booking.status.equals("Upcoming Ride")) {
                viewHolder.passText.setVisibility(View.VISIBLE);
                tintBackground(viewHolder.passText, R.color.colorDarkAppVersionColor);
                viewHolder.passText.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                viewHolder.passText.setVisibility(View.GONE);
            }
            // These three statuses get a dark background and white text. Any other status, such as
            // "Driver Cancelled", gets a transparent background and the saved default text
            // colours.
            if (booking.status.equals("Start Ride") || booking.status.equals("Upcoming Ride") || booking.status.equals("Reached Location")) {
                tintBackground(viewHolder.statusText, R.color.colorDarkAppVersionColor);
                viewHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                tintBackground(viewHolder.statusText, R.color.colorTransparent);
                viewHolder.statusText.setTextColor(statusTextColors);
            }

            // Status label tap. "Start Ride" opens DortaTroFragment. "Upcoming Ride" and the two
            // cancelled statuses open the customer details dialog. "Reached Location" opens
            // StartRideFragment. Any other status does nothing.
            viewHolder.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Hello", "onClick: " + v);

                    if (booking.status.equals("Start Ride")) {
                        // Carries the ride id, the customer's contact details and image, and both
                        // addresses. The last four keys use the arg_out_ prefix, matching the
                        // dialog's keys.
                        Bundle mBundle = new Bundle();
                        mBundle.putString("CRN", booking.crn);
                        mBundle.putString("MOBILE_NO", booking.mobileNo);
                        mBundle.putString("CUSTOMER_ID", booking.customerId);
                        mBundle.putString("CUST_IMG", booking.customerImage);
                        mBundle.putString("PICK_UP_AREA", booking.pickAddress);
                        mBundle.putString("arg_out_drop_area", booking.dropAddress);
                        mBundle.putString("arg_out_pick_up_loc", booking.pickUpLocation);
                        mBundle.putString("arg_out_customer_name", booking.customerName);


                        Fragment fragment = new DortaTroFragment();
                        fragment.setArguments(mBundle);
                        // The cast in the next line assumes the context is HomeActivity; it is
                        // skipped only when the context is null.
                        if (context != null) {

                            ((HomeActivity) context).replaceFragment(fragment, "DortaTro", false);
                        }
                    } else if (booking.status.equals("Upcoming Ride") || booking.status.equals("Driver Cancelled") || booking.status.equals("Customer Cancelled")) {

                        // The dialog gets the customer's name and number, the two addresses, the
                        // start time, and the estimated price and distance, all as strings.
                        Bundle mBundle = new Bundle();
                        mBundle.putString("arg_msg", "Ride Details!");
                        mBundle.putString("arg_out_name", booking.customerName);
                        mBundle.putString("arg_out_mob", booking.mobileNo);
                        mBundle.putString("arg_out_pick_up_loc", booking.pickAddress);
                        mBundle.putString("arg_out_drop_loc", booking.dropAddress);
                        mBundle.putString("arg_out_ride_start_time", booking.rideStartTime);
                        mBundle.putString("arg_ride_estimated_price", booking.estimatedPrice);
                        mBundle.putString("arg_ride_estimated_distance", booking.estimatedDistance);

                        if (context != null) {
                            FragmentManager mFragmentManager = ((HomeActivity) context).getSupportFragmentManager();

                            // Show the details dialog through its own transaction
                            androidx.fragment.app.FragmentTransaction mfragmenttransaction = mFragmentManager.beginTransaction();
                            CustomerDetailsDialog dialog;
                            dialog = new CustomerDetailsDialog();
                            dialog.setArguments(mBundle);
                            dialog.show(mfragmenttransaction, "OUT_STATION_CUSTOMER_DETAILS_FRAGMENT");
                        }
                    } else if (booking.status.equals("Reached Location")) {
                        // A null context casts to null without error, so the null check below
                        // still guards this branch. This fragment gets only the ride id, phone
                        // number, customer id and image.
                        HomeActivity mActivity = (HomeActivity) context;
                        if (mActivity != null) {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("CRN", booking.crn);
                            mBundle.putString("MOBILE_NO", booking.mobileNo);
                            mBundle.putString("CUSTOMER_ID", booking.customerId);
                            mBundle.putString("CUST_IMG", booking.customerImage);

                            Fragment fragment = new StartRideFragment();
                            fragment.setArguments(mBundle);
                            mActivity.replaceFragment(fragment, "StartRide", false);
                        }
                    }
                }
            });
            // Pass label tap, for "Upcoming Ride" rows only. When the stored keyDuty preference
            // equals "1", it sends a request for this ride and opens the search dialog. Otherwise
            // it shows a toast asking the driver to go online.
            viewHolder.passText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context != null && booking.status.equals("Upcoming Ride")) {
                        SessionManager mSessionManager = SessionProvider.getSession(context);
                        if (mSessionManager != null && mSessionManager.preferences.getString("keyDuty", "").equals("1")) {
                            HomeActivity mActivity = (HomeActivity) context;

                            // Payload carrying a case_value of 36 and the ride's crn. If put
                            // fails, the error is only logged, and whatever the object holds is
                            // still sent.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("case_value", 36);
                                jsonObject.put("crn", booking.crn);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String data = jsonObject.toString();
                            // The request goes out before the dialog opens, so a failure while
                            // showing the dialog does not stop the request.
                            mActivity.sendDataWithProgress(data);

                            Bundle mBundle = new Bundle();
                            // The search dialog gets only the ride id.
                            mBundle.putString("CRN", booking.crn);
                            try {
                                FragmentManager fm = ((HomeActivity) context).getSupportFragmentManager();
                                if (fm != null) {
                                    DriverSearchDialog driverSearchDialog = new DriverSearchDialog();
                                    // The flag on the fragment is what takes effect here. A
                                    // freshly created DialogFragment has no Dialog yet, so the
                                    // guard below usually skips, and the fragment applies its flag
                                    // when it builds the dialog.
                                    driverSearchDialog.setCancelable(false);
                                    if (driverSearchDialog.getDialog() != null) {
                                        driverSearchDialog.getDialog().setCancelable(false);
                                    }
                                    driverSearchDialog.setArguments(mBundle);
                                    driverSearchDialog.show(fm, "DriverSearchDialog");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            AppUtils.showToast((Activity) context, "It seems Driver is in offline mode,Please press switch button to come OnLine");
                        }
                    }
                }
            });

            // Row tap. "Start Ride" and the upcoming or cancelled statuses go to the same places
            // as a status label tap. Every other status, including "Reached Location", opens
            // RideDetailsActivity with the completed ride's fare and payment fields instead of
            // StartRideFragment.
            viewHolder.rideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (booking.status.equals("Start Ride")) {
                        if (booking.status.equals("Start Ride")) {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("CRN", booking.crn);
                            mBundle.putString("MOBILE_NO", booking.mobileNo);
                            mBundle.putString("CUSTOMER_ID", booking.customerId);
                            mBundle.putString("CUST_IMG", booking.customerImage);
                            mBundle.putString("PICK_UP_AREA", booking.pickAddress);
                            mBundle.putString("arg_out_drop_area", booking.dropAddress);
                            mBundle.putString("arg_out_pick_up_loc", booking.pickUpLocation);
                            mBundle.putString("arg_out_customer_name", booking.customerName);


                            Fragment fragment = new DortaTroFragment();
                            fragment.setArguments(mBundle);
                            if (context != null) {

                                ((HomeActivity) context).replaceFragment(fragment, "DortaTro", false);
                            }
                        }
                    } else if (booking.status.equals("Upcoming Ride") || booking.status.equals("Driver Cancelled") || booking.status.equals("Customer Cancelled")) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("arg_msg", "Ride Details!");
                        mBundle.putString("arg_out_name", booking.customerName);
                        mBundle.putString("arg_out_mob", booking.mobileNo);
                        mBundle.putString("arg_out_pick_up_loc", booking.pickAddress);
                        mBundle.putString("arg_out_drop_loc", booking.dropAddress);
                        mBundle.putString("arg_out_ride_start_time", booking.rideStartTime);
                        mBundle.putString("arg_ride_estimated_price", booking.estimatedPrice);
                        mBundle.putString("arg_ride_estimated_distance", booking.estimatedDistance);

                        if (context != null) {
                            FragmentManager mFragmentManager = ((HomeActivity) context).getSupportFragmentManager();

                            // Show the details dialog through its own transaction
                            androidx.fragment.app.FragmentTransaction mfragmenttransaction = mFragmentManager.beginTransaction();
                            CustomerDetailsDialog dialog;
                            dialog = new CustomerDetailsDialog();
                            dialog.setArguments(mBundle);
                            dialog.show(mfragmenttransaction, "OUT_STATION_CUSTOMER_DETAILS_FRAGMENT");
                        }
                    } else {
                        // The screen receives the whole fare breakdown. TOTAL_AMT and AMT_PAID
                        // both carry totalAmount, and the wallet and cash parts go in as separate
                        // extras.
                        Intent rideDetailIntent = new Intent(context, RideDetailsActivity.class);
                        rideDetailIntent.putExtra("NAME", booking.customerName);
                        rideDetailIntent.putExtra("IMAGE", booking.customerImage);
                        rideDetailIntent.putExtra("CRN", booking.crn);
                        rideDetailIntent.putExtra("PICK_TIME", booking.pickTime);
                        rideDetailIntent.putExtra("DROP_TIME", booking.dropTime);
                        rideDetailIntent.putExtra("BASE_FARE", booking.baseFare);
                        rideDetailIntent.putExtra("TAX", booking.tax);
                        rideDetailIntent.putExtra("TOTAL_AMT", booking.totalAmount);
                        rideDetailIntent.putExtra("TOTAL_DIS", booking.totalDistance);
                        rideDetailIntent.putExtra("TOTAL_TIME", booking.totalTime);
                        rideDetailIntent.putExtra("PICK_ADD", booking.pickAddress);
                        rideDetailIntent.putExtra("TOLL_CHARGE", booking.tollCharge);
                        rideDetailIntent.putExtra("DROP_ADD", booking.dropAddress);
                        rideDetailIntent.putExtra("AMT_PAID", booking.totalAmount);
                        rideDetailIntent.putExtra("PAY_TYPE", booking.payType);
                        rideDetailIntent.putExtra("RIDE_STARTED_TIME", booking.rideStartTime);
                        rideDetailIntent.putExtra("DRIVER_COMMISSION", booking.driverCommission);
                        rideDetailIntent.putExtra("COMPANY COMMISSION", booking.companyCommission);
                        rideDetailIntent.putExtra("AMT_PAID_BY_WALLET", booking.amountPaidByWallet);
                        rideDetailIntent.putExtra("AMT_PAID_BY_CASH", booking.amountPaidByCash);
                        context.startActivity(rideDetailIntent);
                    }
                }
            });
        }
        // Returns null when there was no recycled row and no inflater to build one.
        return convertView;
    }

    /**
     * Inner, not static, so its constructor can write the adapter's statusTextColors field. Each
     * field is looked up once per inflated row.
     */
    public class ViewHolder {
        public CustomTextView dateTimeText, crnNumberText;
        public CustomTextView pickAddressText, dropAddressText;
        public CustomTextView statusText, passText;
        public CustomTextView rideTypeText;
        public LinearLayout rideLayout;
        public LinearLayout dropLayout;
        public View divider;

        public ViewHolder(View itemView) {
            this.dropLayout = (LinearLayout) itemView.findViewById(R.id.lyt_drop);
            this.divider = itemView.findViewById(R.id.view1);
            this.rideLayout = (LinearLayout) itemView.findViewById(R.id.rideLlyt);
            this.dateTimeText = (CustomTextView) itemView.findViewById(R.id.dateTimeTv);
            this.crnNumberText = (CustomTextView) itemView.findViewById(R.id.crnNumberTv);
            this.pickAddressText = (CustomTextView) itemView.findViewById(R.id.pickAddTv);
            this.dropAddressText = (CustomTextView) itemView.findViewById(R.id.dropAddTv);
            this.statusText = (CustomTextView) itemView.findViewById(R.id.statusTv);
            // Read right after inflation, before any binding changes the text colour, so this
            // holds the layout's default rather than the white used for highlighted statuses.
            statusTextColors = statusText.getTextColors();
            this.passText = (CustomTextView) itemView.findViewById(R.id.txt_pass);
            this.rideTypeText = (CustomTextView) itemView.findViewById(R.id.rideTypeTv);
        }
    }

    /**
     * Recolours the view's existing GradientDrawable background with the given colour resource,
     * keeping its shape. If the helper returns no drawable, or the context is null, the view is
     * left unchanged.
     */
    public final void tintBackground(View view, int colorId) {
        GradientDrawable background = AppUtils.getBackgroundDrawable(view);
        if (background != null) {
            if (context != null) {
                background.setColor(ContextCompat.getColor(context, colorId));
                // Sets the recoloured drawable again as the background so the view redraws with
                // the new colour.
                view.setBackground(background);
            }
        }
    }
}
