// Stand-in for the payment SDK: the FrancMobileMoney payment screen's module factory.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyContract;

public final class FrancModule_ProvidesContractFactory {
  public static FrancMobileMoneyContract.View proxyProvidesContract(FrancModule instance) {
    return instance.providesContract();
  }
}
