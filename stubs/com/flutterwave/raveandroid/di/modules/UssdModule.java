// Stand-in for the payment SDK: the Ussd payment screen's module.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ussd.UssdContract;

public class UssdModule {
  private final UssdContract.View view;

  public UssdModule(UssdContract.View view) {
    this.view = view;
  }

  public UssdContract.View providesContract() {
    return view;
  }
}
