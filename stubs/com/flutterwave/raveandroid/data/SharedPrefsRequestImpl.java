// Stand-in for the payment SDK: the saved-card store.
package com.flutterwave.raveandroid.data;

import android.content.Context;
import com.google.gson.Gson;

public class SharedPrefsRequestImpl {
  /**
   * Both arguments are dropped, so this stub keeps no saved cards.
   */
  public SharedPrefsRequestImpl(Context context, Gson gson) {
  }
}
