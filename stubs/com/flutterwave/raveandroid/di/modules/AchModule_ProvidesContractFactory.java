// Stand-in for the payment SDK: the Ach payment screen's module factory.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ach.AchContract;

public final class AchModule_ProvidesContractFactory {
  public static AchContract.View proxyProvidesContract(AchModule instance) {
    return instance.providesContract();
  }
}
