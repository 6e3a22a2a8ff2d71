// Stand-in for the payment SDK: the FrancMobileMoney payment screen's module.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyContract;

public class FrancModule {
  private final FrancMobileMoneyContract.View view;

  public FrancModule(FrancMobileMoneyContract.View view) {
    this.view = view;
  }

  public FrancMobileMoneyContract.View providesContract() {
    return view;
  }
}
