// Stand-in for the payment SDK: the ZmMobileMoney payment screen's module.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyContract;

public class ZambiaModule {
  private final ZmMobileMoneyContract.View view;

  public ZambiaModule(ZmMobileMoneyContract.View view) {
    this.view = view;
  }

  public ZmMobileMoneyContract.View providesContract() {
    return view;
  }
}
