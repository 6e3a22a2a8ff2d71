/*
 * Binds RideSharesFragment's RecyclerView and navigation ImageView by id when constructed.
 * findRequiredViewAsType throws if either id is missing from source or has a different view type.
 */
package com.rallato.driver.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.driver.R;

public class RideSharesFragment_ViewBinding implements Unbinder {
  public RideSharesFragment_ViewBinding(RideSharesFragment target, View source) {
    target.rcv_ride_share_vechicles = Utils.findRequiredViewAsType(source, R.id.rcv_ride_share_vechicles, "field 'rcv_ride_share_vechicles'", RecyclerView.class);
    target.navigationIv = Utils.findRequiredViewAsType(source, R.id.navigationIv, "field 'navigationIv'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
