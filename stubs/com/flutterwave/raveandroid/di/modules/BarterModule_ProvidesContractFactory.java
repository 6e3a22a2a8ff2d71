// Stand-in for the payment SDK: the Barter payment screen's module factory.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.barter.BarterContract;

public final class BarterModule_ProvidesContractFactory {
  public static BarterContract.View proxyProvidesContract(BarterModule instance) {
    return instance.providesContract();
  }
}
