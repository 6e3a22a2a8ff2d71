// Stand-in for the payment SDK: the GhMobileMoney payment screen's module factory.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyContract;

public final class GhanaModule_ProvidesContractFactory {
  public static GhMobileMoneyContract.View proxyProvidesContract(GhanaModule instance) {
    return instance.providesContract();
  }
}
