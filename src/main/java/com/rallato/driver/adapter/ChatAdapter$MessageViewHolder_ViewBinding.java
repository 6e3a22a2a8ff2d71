/*
 * Binds the chat row's child views into a ChatAdapter.MessageViewHolder, looking each one up by id
 * in the given row view and assigning it to the holder's public fields.
 */
package com.rallato.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallato.driver.R;

public class ChatAdapter$MessageViewHolder_ViewBinding implements Unbinder {
	/**
	 * Each lookup uses the required-view helper, so an id absent from the inflated layout fails at
	 * bind time with the quoted field name. The text and two image views are also cast to their
	 * widget classes, while the two arrow views stay plain View.
	 */
	public ChatAdapter$MessageViewHolder_ViewBinding(ChatAdapter.MessageViewHolder messageViewHolder, View view) {
		messageViewHolder.txtReceivedMsg = Utils.castView(Utils.findRequiredView(view, R.id.txt_msg, "field 'txtReceivedMsg'"), R.id.txt_msg, "field 'txtReceivedMsg'", TextView.class);
		messageViewHolder.imgProfileReceiver = Utils.castView(Utils.findRequiredView(view, R.id.iv_profile_pic_receiver, "field 'imgProfileReceiver'"), R.id.iv_profile_pic_receiver, "field 'imgProfileReceiver'", ImageView.class);
		messageViewHolder.imgProfileSender = Utils.castView(Utils.findRequiredView(view, R.id.iv_profile_pic_sender, "field 'imgProfileSender'"), R.id.iv_profile_pic_sender, "field 'imgProfileSender'", ImageView.class);
		messageViewHolder.viewLeftArrow = Utils.findRequiredView(view, R.id.view__left_arrow, "field 'viewLeftArrow'");
		messageViewHolder.viewRightArrow = Utils.findRequiredView(view, R.id.view_right_arrow, "field 'viewRightArrow'");
	}

	/**
	 * Nothing is released here, so the holder keeps its view references after unbind.
	 */
	@Override
	public void unbind() {
	}
}
