/*
 * Shows a vertical list in a dialog, driven by an adapter that the caller supplies.
 */
package app.dortatro;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallato.driver.R;

public class BankListDialog extends Dialog {
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;

  /**
   * The adapter is only stored here; onCreate attaches it to the RecyclerView once the layout
   * exists.
   */
  public BankListDialog(Context context,RecyclerView.Adapter adapter) {
    super(context);
    this.adapter=adapter;
  }

  @SuppressLint("MissingInflatedId")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.custom_bank_list);
    recyclerView=findViewById(R.id.recycle_view_bank_lsit);
    // The layout manager must be set before the adapter can lay out rows.
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    // Asks the adapter to rebind every row from its current data once it is attached.
    adapter.notifyDataSetChanged();

  }
}
