/*
 * Feeds cancel reasons to an adapter view, showing each CancelReason's reason text in one row.
 * getView reuses rows through a view holder kept in the row's tag, so findViewById runs once per
 * inflated row rather than on every scroll.
 */
package app.ride.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rallato.driver.R;
import com.rallato.driver.custom.CustomTextView;

import java.util.ArrayList;

import model.CancelReason;

public class CancelReasonAdapter extends BaseAdapter {
    public ArrayList<CancelReason> reasons = new ArrayList<>();
    public LayoutInflater inflater;

    public CancelReasonAdapter(Context context, ArrayList<CancelReason> reasons){
        this.reasons = reasons;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public Object getItem(int i) {
        return reasons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ReasonViewHolder holder;

        // A null convertView means no row is free for reuse, so one is inflated and its holder
        // stored in the tag; otherwise the tag set earlier gives the holder back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cancel_req_list_item, viewGroup, false);
            holder = new ReasonViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReasonViewHolder) convertView.getTag();
        }

        CancelReason reason = reasons.get(position);
        holder.reasonView.setText(reason.reason);

        return convertView;
    }

    public class ReasonViewHolder {
        public CustomTextView reasonView;

        public ReasonViewHolder(View view){
            reasonView = (CustomTextView) view.findViewById(R.id.reasonTv);
        }
    }
}
