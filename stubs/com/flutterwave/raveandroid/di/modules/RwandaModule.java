// Stand-in for the payment SDK: the RwfMobileMoney payment screen's module.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyContract;

public class RwandaModule {
  private final RwfMobileMoneyContract.View view;

  public RwandaModule(RwfMobileMoneyContract.View view) {
    this.view = view;
  }

  public RwfMobileMoneyContract.View providesContract() {
    return view;
  }
}
