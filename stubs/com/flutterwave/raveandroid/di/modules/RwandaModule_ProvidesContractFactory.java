// Stand-in for the payment SDK: the RwfMobileMoney payment screen's module factory.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyContract;

public final class RwandaModule_ProvidesContractFactory {
  public static RwfMobileMoneyContract.View proxyProvidesContract(RwandaModule instance) {
    // Dagger's generated proxy throws on a null contract; this stub returns it unchecked.
    return instance.providesContract();
  }
}
