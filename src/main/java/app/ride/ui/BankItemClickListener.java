/*
 * Handles a tap on one bank row: it writes the chosen bank's name and code into the commission
 * fragment, shows the name in that fragment's text view and closes its bank dialog.
 */
package app.ride.ui;

import android.view.View;

import app.callback.BankSelectionCallback;
import app.dortatro.OutstandingCommissionFragment;
import model.Bank;

public class BankItemClickListener implements View.OnClickListener {

    public final Bank bankItem;
    public final BankListAdapter bankAdapter;
    public final BankListAdapter.BankViewHolder bankHolder;


    public BankItemClickListener(BankListAdapter bankAdapter, Bank bankItem, BankListAdapter.BankViewHolder holder) {
        this.bankAdapter = bankAdapter;
        this.bankItem = bankItem;
        this.bankHolder = holder;

    }

    @Override
    public void onClick(View view) {
        BankSelectionCallback callback = bankAdapter.callback;
        Bank bank = bankItem;
        bankHolder.getAdapterPosition();
        // The adapter's callback must be the OutstandingCommissionFragment itself, or this cast
        // throws ClassCastException.
        OutstandingCommissionFragment commissionFragment = (OutstandingCommissionFragment) callback;
        commissionFragment.bankNameView.setText(bank.name);
        commissionFragment.selectedBankName = bank.name;
        commissionFragment.selectedBankCode = bank.code;
        commissionFragment.bankDialog.dismiss();
    }
}
