// Stand-in for the payment SDK: the module that holds the host's Context.
package com.flutterwave.raveandroid.di.modules;

import android.content.Context;

public class AndroidModule {
  private final Context context;

  public AndroidModule(Context context) {
    this.context = context;
  }

  public Context providesContext() {
    return context;
  }
}
