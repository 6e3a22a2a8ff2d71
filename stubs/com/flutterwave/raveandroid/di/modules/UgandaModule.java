// Stand-in for the payment SDK: the UgMobileMoney payment screen's module.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyContract;

public class UgandaModule {
  private final UgMobileMoneyContract.View view;

  public UgandaModule(UgMobileMoneyContract.View view) {
    this.view = view;
  }

  public UgMobileMoneyContract.View providesContract() {
    return view;
  }
}
