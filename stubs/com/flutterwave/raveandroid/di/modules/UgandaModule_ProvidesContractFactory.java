// Stand-in for the payment SDK: the UgMobileMoney payment screen's module factory.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyContract;

public final class UgandaModule_ProvidesContractFactory {
  public static UgMobileMoneyContract.View proxyProvidesContract(UgandaModule instance) {
    // Dagger's generated proxy throws on a null contract; this stub returns it unchecked.
    return instance.providesContract();
  }
}
