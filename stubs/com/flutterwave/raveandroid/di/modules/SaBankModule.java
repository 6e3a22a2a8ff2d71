// Stand-in for the payment SDK: the SaBankAccount payment screen's module.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.sabankaccount.SaBankAccountContract;

public class SaBankModule {
  private final SaBankAccountContract.View view;

  public SaBankModule(SaBankAccountContract.View view) {
    this.view = view;
  }

  public SaBankAccountContract.View providesContract() {
    return view;
  }
}
