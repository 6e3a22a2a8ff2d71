/*
 * Assigns ChatFragment's four view fields from an inflated layout when ButterKnife.bind runs. Each
 * view is looked up as required and cast to its field's type. The quoted field names go into the
 * error raised when a view is missing or has the wrong type.
 */
package com.rallato.driver.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.driver.R;

public class ChatFragment_ViewBinding implements Unbinder {
    public ChatFragment_ViewBinding(ChatFragment chatFragment, View view) {
        chatFragment.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recyler_view, "field 'recyclerView'"), R.id.recyler_view, "field 'recyclerView'", RecyclerView.class);
        chatFragment.editChat = Utils.castView(Utils.findRequiredView(view, R.id.edit_chat, "field 'editChat'"), R.id.edit_chat, "field 'editChat'", EditText.class);
        chatFragment.imgSend = Utils.castView(Utils.findRequiredView(view, R.id.img_send, "field 'imgSend'"), R.id.img_send, "field 'imgSend'", ImageView.class);
        chatFragment.txtCustomerStatus = Utils.castView(Utils.findRequiredView(view, R.id.txt_customer_status, "field 'txtCustomerStatus'"), R.id.txt_customer_status, "field 'txtCustomerStatus'", TextView.class);
    }

    /**
     * Leaves the fields pointing at the views they were bound to.
     */
    @Override
    public void unbind() {
    }
}
