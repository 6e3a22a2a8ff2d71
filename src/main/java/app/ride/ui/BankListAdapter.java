/*
 * Shows a list of banks in a RecyclerView, one text row per Bank. Each bind attaches a new
 * BankItemClickListener to the row's text view, carrying this adapter, the bound Bank and the
 * holder, so a tap reaches the callback passed in at construction.
 */
package app.ride.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallato.driver.R;
import com.rallato.driver.custom.CustomTextView;

import java.util.ArrayList;

import app.callback.BankSelectionCallback;
import model.Bank;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankViewHolder> {

    public BankSelectionCallback callback;
    public ArrayList<Bank> banks = new ArrayList<>();

    /**
     * The list is held by reference, so changes to it appear only after the adapter is notified;
     * the context argument is not stored.
     */
    public BankListAdapter(ArrayList<Bank> banks, Context context, BankSelectionCallback callback) {
        this.banks = banks;
        this.callback = callback;
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View basicView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_list_item, parent, false);
        return new BankViewHolder(basicView);
    }

    @Override
    public void onBindViewHolder(BankViewHolder holder, int position) {
        Bank bank = banks.get(position);
        holder.bankNameView.setText(bank.name);
        // A new listener is made on every bind, so a recycled row always selects the bank it now
        // shows.
        holder.bankNameView.setOnClickListener(new BankItemClickListener(this, bank,holder));

    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    public class BankViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView bankNameView;

        public BankViewHolder(View basicItemView){
            super(basicItemView);
            bankNameView = (CustomTextView) basicItemView.findViewById(R.id.tvbankname);


        }
    }
}
