/*
 * Runs a text chat between the driver and a customer through HomeActivity.sendData, and keeps the
 * customer's online state on screen. Once the activity is created, pollRunnable asks for that
 * state every five seconds until the view is destroyed. Replies come back through onChatResponse,
 * which either updates the status label or appends incoming messages to the shared messages list.
 * onClick sends typed text only while that label reads Online, and adds it to the same list first.
 * updateChatList binds the list to the RecyclerView once and later refreshes and scrolls it, so
 * the bound views and the context from onAttach must exist first.
 */
package com.rallato.driver.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import session.SessionProvider;

import model.ChatMessage;

import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.adapter.ChatAdapter;

import java.util.List;

import listener.ActiveResponseListener;
import listeners.ChatResponseListener;

import util.AppUtils;
import support.ChatStore;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatFragment extends Fragment implements View.OnClickListener, ChatResponseListener, ActiveResponseListener {
    /**
     * The list is the same object as ChatStore.messages, so messages added here outlive this
     * fragment and every instance shares them.
     */
    public static List<ChatMessage> messages = ChatStore.messages;
    /**
     * Set in onAttach. The poll, the send path and the adapter all read it, and the poll and send
     * path cast it to HomeActivity.
     */
    public Context context;
    @BindView(R.id.recyler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.edit_chat)
    public EditText editChat;
    @BindView(R.id.img_send)
    public ImageView imgSend;
    @BindView(R.id.txt_customer_status)
    public TextView txtCustomerStatus;

    public ChatFragment() {
        Log.i("Hello", "ChatFragment: Created" + messages + "AND ..." + messages.size());
    }

    /**
     * Created and first posted in onActivityCreated. pollRunnable reschedules itself on it, so it
     * must be set before the runnable first runs.
     */
    public Handler handler;
    // Polls the customer status every five seconds
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                JSONObject jsonObject = new JSONObject();
                // Case 21 asks for the customer's status; the reply arrives through
                // onChatResponse as key "customer_status".
                jsonObject.put("case_value", 21);
                jsonObject.put("customer_id", SessionProvider.getSession(context).preferences.getString("customerId", ""));
                HomeActivity activity = (HomeActivity) context;
                if (activity != null) {
                    activity.sendData(String.valueOf(jsonObject));
                }
            } catch (Exception ex) {

            } finally {
                // This runs in finally, so the next poll is queued even when building or sending
                // this one throws. Only removeCallbacks in onDestroyView ends the chain.
                handler.postDelayed(this, 5000);
            }
        }
    };

    /**
     * Dispatches on the reply's key and ignores any other key. A reply without key or response
     * throws JSONException, which is only printed. For example, key message_received with a
     * response of status true and message Hi adds an incoming Hi and refreshes the list, while
     * status false adds nothing.
     */
    @Override
    public void onChatResponse(String message) {
        Log.i("Hello", "communicate: " + message);

        if (message != null) {
            try {
                JSONObject data = new JSONObject(message);

                switch (data.getString("key")) {
                    case "customer_status":
                        JSONObject response = data.getJSONObject("response");
                        // A status reply that lacks either field leaves the label as it was.
                        if (response.has("status") && response.has("message")) {
                            updateCustomerStatus(response);
                        }
                        break;
                    case "message_received":
                        JSONObject responseObject = data.getJSONObject("response");
                        if (responseObject != null && responseObject.has("status") && responseObject.getBoolean("status")) {
                            ChatMessage message1 = new ChatMessage();
                            message1.text = responseObject.getString("message");
                            message1.outgoing = false;
                            // Added with outgoing false; the adapter sees it through the shared
                            // list on the refresh below.
                            messages.add(message1);
                            updateChatList();

                        }
                        break;

                }
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }

    }


    /**
     * Sets the toolbar title, then starts polling with post rather than postDelayed, so the first
     * status request goes out without a five second wait. It then shows any messages the shared
     * list already holds.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("Hello", "onActivityCreated: ChatFragment ");


        HomeActivity activity = (HomeActivity) getActivity();
        activity.titleView.setText("Chatting");
        Log.i("Hello", "onActivityCreated: " + savedInstanceState);


        handler = new Handler();
        handler.post(pollRunnable);

        updateChatList();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The poll started in onActivityCreated ends with the view; a view made again starts it anew.
        handler.removeCallbacks(pollRunnable);
    }

    /**
     * Sends only when the field has text and the status label is exactly Online, a text set by
     * updateCustomerStatus from a poll reply.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_send) {
            if (editChat != null && txtCustomerStatus != null) {
                if (!editChat.getText().toString().isEmpty() && !TextUtils.isEmpty(editChat.getText().toString()) && txtCustomerStatus.getText().toString().equals("Online")) {
                    Log.i("Hello", "onClick: ChatFragment" + editChat.getText().toString());
                    JSONObject data = new JSONObject();
                    try {
                        // case_value 18 carries the ride's crn from the session and the typed
                        // text.
                        data.put("case_value", 18);
                        data.put("crn", SessionProvider.getSession(context).preferences.getString("ride_crn", ""));
                        data.put("message", editChat.getText().toString());

                        HomeActivity activity = (HomeActivity) context;
                        if (activity != null) {
                            // The message is listed locally before sendData, so it shows at once
                            // whatever the server answers, and the field is cleared only after
                            // sending.
                            ChatMessage message = new ChatMessage();
                            message.text = editChat.getText().toString();
                            message.outgoing = true;
                            messages.add(message);
                            updateChatList();
                            activity.sendData(data.toString());
                            editChat.setText("");
                        }
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }


                } else {
                    // Text with an Offline label gets the offline toast. Every other case,
                    // including a label that is neither Online nor Offline, gets the empty-message
                    // toast.
                    if (!editChat.getText().toString().isEmpty() && txtCustomerStatus.getText().toString().equals("Offline")) {
                        AppUtils.showToast(getActivity(), "Sorry Customer is offline,can not send your message");
                    } else {
                        AppUtils.showToast(getActivity(), "Empty message can not send");
                    }
                }
            }

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i("Hello", "onAttach: ChatFragment ");
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("Hello", "onCreate: " + savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Log.i("Hello", "onCreateView: ChatFragment");
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        ButterKnife.bind(this, view);
        // The send button reaches onClick only through this listener; ButterKnife.bind above
        // assigns the other views.
        if (imgSend != null)
            imgSend.setOnClickListener(this);
        return view;
    }


    /**
     * Does nothing when the view is not bound or the list is empty. The first call that finds
     * messages makes the adapter over the shared list with a vertical layout manager, and later
     * calls refresh it and scroll to the last item. For example, with three messages the posted
     * scroll goes to position 2.
     */
    public final void updateChatList() {
        if (recyclerView != null) {
            if (messages != null && messages.size() > 0) {
                if (recyclerView.getAdapter() == null) {
                    ChatAdapter adapter = new ChatAdapter(messages, context);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(adapter);
                } else {
                    recyclerView.getAdapter().notifyDataSetChanged();
                    // Posted so the scroll runs after the layout pass that the refresh queues.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Scroll to end of list on new message
                            recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onResponse(String response) {

    }


    /**
     * Sets the label to the reply's message, which onClick compares against Online. Only Online
     * and Offline change the dot icon; any other text keeps the previous icon.
     */
    public final void updateCustomerStatus(JSONObject object) {

        if (txtCustomerStatus != null) {
            try {

                txtCustomerStatus.setText(object.getString("message"));
                if (object.getString("message").equals("Online"))
                    txtCustomerStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_circle, 0, 0, 0);
                else if (object.getString("message").equals("Offline"))
                    txtCustomerStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_circle, 0, 0, 0);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
