// Stand-in for the payment SDK: the GhMobileMoney payment screen's module.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyContract;

public class GhanaModule {
  private final GhMobileMoneyContract.View view;

  public GhanaModule(GhMobileMoneyContract.View view) {
    this.view = view;
  }

  public GhMobileMoneyContract.View providesContract() {
    return view;
  }
}
