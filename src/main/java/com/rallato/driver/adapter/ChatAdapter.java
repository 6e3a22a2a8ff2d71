/*
 * Shows a list of chat messages in a RecyclerView, one row per message, using one row layout for
 * both directions. onCreateViewHolder inflates the row and binds its views. onBindViewHolder then
 * reads the message's outgoing flag and shows either the sender picture with the right arrow or
 * the receiver picture with the left arrow, styling the shared text view to match. Pictures come
 * from session preferences rather than from the message, so every outgoing row shows the same
 * driver image and every incoming row the same customer image.
 */
package com.rallato.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import image.ImageLoader;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import session.SessionProvider;
import util.SessionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import model.ChatMessage;

import com.rallato.driver.R;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {

	public List<ChatMessage> messages;
	public Context context;

	public class MessageViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.iv_profile_pic_sender)
		public ImageView imgProfileSender;

		@BindView(R.id.iv_profile_pic_receiver)
		public ImageView imgProfileReceiver;

		@BindView(R.id.txt_msg)
		public TextView txtReceivedMsg;

		@BindView(R.id.view__left_arrow)
		public View viewLeftArrow;

		@BindView(R.id.view_right_arrow)
		public View viewRightArrow;

		public MessageViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	public ChatAdapter(List<ChatMessage> list, Context context) {
		super();
		this.messages = list;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		// A null list gives zero rows, so onBindViewHolder is never asked to index into it.
		return (messages != null && messages.size() > 0) ? messages.size() : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

		// The cast holds because onCreateViewHolder only ever returns MessageViewHolder.
		final MessageViewHolder holder = (MessageViewHolder) viewHolder;
		// Outgoing message: show the driver's own picture on the right
		if (messages.get(i).outgoing) {

			// Every visibility, colour and background is set again on each bind because a recycled
			// row may still carry the other direction's styling. If the sender image is null, the
			// row is left as it was.
			if (holder.imgProfileSender != null) {
				holder.imgProfileSender.setVisibility(View.VISIBLE);
				holder.imgProfileReceiver.setVisibility(View.GONE);

				// INVISIBLE keeps the unused arrow's space in the layout, whereas the unused
				// profile picture is removed with GONE.
				holder.viewLeftArrow.setVisibility(View.INVISIBLE);
				holder.viewRightArrow.setVisibility(View.VISIBLE);

				// Outgoing text is black and incoming text is gray; both use the same bubble and
				// arrow drawables.
				holder.txtReceivedMsg.setTextColor(ContextCompat.getColor(context, R.color.black));
				holder.viewRightArrow.setBackground(ContextCompat.getDrawable(context, R.drawable.arrow_shape));
				holder.txtReceivedMsg.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_rect_shape));
				holder.txtReceivedMsg.setText(messages.get(i).text);
				// The driver's picture comes from the session preferences under "profileImg", with
				// the dummy drawable passed to ImageLoader.load.
				SessionManager session = SessionProvider.getSession(context);
				ImageLoader.load(holder.imgProfileSender, session.preferences.getString("profileImg", ""), R.drawable.user_img_dummy);
			}
		}

		// Incoming message: show the customer's picture on the left
		if (!messages.get(i).outgoing) {
			if (holder.imgProfileReceiver != null) {
				holder.imgProfileSender.setVisibility(View.GONE);
				holder.imgProfileReceiver.setVisibility(View.VISIBLE);

				holder.viewLeftArrow.setVisibility(View.VISIBLE);
				holder.viewRightArrow.setVisibility(View.INVISIBLE);

				holder.txtReceivedMsg.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
				holder.viewLeftArrow.setBackground(ContextCompat.getDrawable(context, R.drawable.arrow_shape));
				holder.txtReceivedMsg.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_rect_shape));
				holder.txtReceivedMsg.setText(messages.get(i).text);
				SessionManager session = SessionProvider.getSession(context);
				
				// Incoming rows read the customer picture from the "customerImg" preference, with
				// the same dummy drawable as the fallback argument.
				ImageLoader.load(holder.imgProfileReceiver, session.preferences.getString("customerImg", ""), R.drawable.user_img_dummy);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		// attachToRoot is false so the RecyclerView attaches the row itself. The view type
		// argument is ignored because there is only one layout.
		View chatView = LayoutInflater.from((context)).inflate(R.layout.lyt_item_chat_adapter_incoming_msg, viewGroup, false);
		return new MessageViewHolder(chatView);
	}

}
