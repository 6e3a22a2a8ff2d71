/*
 * Shows and pays the driver's outstanding commission using three POST requests told apart by id.
 * Id 1 loads the amount, id 2 loads the bank list, and id 3 pays. The first two are sent when the
 * view is built, and their replies may arrive in either order. The bank list fills banks, which a
 * new BankListDialog receives each time the bank name is tapped. Pay is refused until
 * selectedBankCode is set. A successful payment reloads the amount.
 */
package app.dortatro;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.callback.BankSelectionCallback;
import app.ride.ui.BankListAdapter;

import com.loopj.android.http.RequestParams;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.custom.CustomTextView;

import java.util.ArrayList;

import listener.ActionListener;
import listener.ActiveResponseListener;
import listener.ApiResponseListener;

import model.ApiResponse;
import model.Bank;

import network.RequestSender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import session.SessionProvider;
import util.AppUtils;

/**
 * Shows the commission the driver owes and pays it from a chosen bank.
 */
public class OutstandingCommissionFragment extends Fragment implements ActiveResponseListener, ApiResponseListener, ActionListener, BankSelectionCallback {

    public CustomTextView amountView;
    public TextView bankNameView;
    /**
     * Pay checks only selectedBankCode; the name is kept alongside it.
     */
    public String selectedBankName, selectedBankCode;
    public Dialog bankDialog;
    public ArrayList<Bank> banks = new ArrayList<>();
    /**
     * Stays "" until the id 1 reply sets it, and that value is what pay sends.
     */
    public String amount = "";
    public String driverId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((HomeActivity) getActivity()).titleView.setText("Outstanding Commission");
        View view = inflater.inflate(R.layout.fragment_outstanding_commission, container, false);
        amountView = (CustomTextView) view.findViewById(R.id.txt_amount);
        bankNameView = (CustomTextView) view.findViewById(R.id.txt_bank_name);
        // Read before the listeners and loadAmount run, because all of them send it.
        driverId = SessionProvider.getSession(getActivity()).prefs.getString("customer_id", "");

        bankNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap from the current banks list, which is still
                // empty if the id 2 reply has not arrived.
                bankDialog = new BankListDialog(getActivity(), new BankListAdapter(banks, getActivity(), OutstandingCommissionFragment.this));
                bankDialog.show();
            }
        });
        view.findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedBankCode == null) {
                    AppUtils.showToast(getActivity(), "Please select a bank");
                    return;
                }
                RequestParams params = new RequestParams();
                params.put("driver_id", driverId);
                params.put("amount", amount);
                params.put("bank_code", selectedBankCode);
                // The reference joins the driver id and bank code, for example driver "42" and
                // bank "BK1" give "COM-42-BK1".
                params.put("reference", "COM-" + driverId + "-" + selectedBankCode);
                new RequestSender(getActivity(), OutstandingCommissionFragment.this)
                        .post("https://api.example/driverapi/pay_commission", params, 3);
            }
        });

        loadAmount();
        new RequestSender(getActivity(), this).post("https://api.example/driverapi/bank_list", new RequestParams(), 2);
        return view;
    }

    public void loadAmount() {
        RequestParams params = new RequestParams();
        params.put("driver_id", driverId);
        new RequestSender(getActivity(), this).post("https://api.example/driverapi/outstanding_commission", params, 1);
    }

    @Override
    public void onRequestSuccess(String response, int id) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        if (!jsonObject.getString("status").equals("true")) {
            // A status other than "true" shows the server message, titled Payment for id 3 and
            // Error otherwise, and changes no state.
            AppUtils.showAlert(getActivity(), jsonObject.getString("message"), id == 3 ? "Payment" : "Error");
            return;
        }
        switch (id) {
            case 1:
                JSONObject commission = jsonObject.getJSONObject("response");
                // Both fields are required; a missing key throws out of this method before the
                // text is set.
                amount = commission.getString("amount");
                amountView.setText(commission.getString("currency") + " " + amount);
                break;
            case 2:
                JSONArray list = jsonObject.getJSONArray("response");
                // Clearing first keeps a repeated reply from doubling the list.
                banks.clear();
                for (int i = 0; i < list.length(); i++) {
                    Bank bank = new Bank();
                    bank.name = list.getJSONObject(i).getString("name");
                    bank.code = list.getJSONObject(i).getString("code");
                    banks.add(bank);
                }
                break;
            case 3:
                AppUtils.showAlert(getActivity(), jsonObject.getString("message"), "Payment");
                // After a successful payment the amount is fetched again, so the screen shows what
                // is still owed.
                loadAmount();
                break;
        }
    }

    @Override
    public void onRequestFailure(int statusCode) {
        AppUtils.showErrorMessage(statusCode, getActivity());
    }

    @Override
    public void onResponseParsed(ApiResponse response, int id) {

    }

    /**
     * Socket messages do not change this screen.
     */
    @Override
    public void onResponse(String response) {

    }
}
