// Stand-in for the payment SDK: the ZmMobileMoney payment screen's module factory.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyContract;

public final class ZambiaModule_ProvidesContractFactory {
  public static ZmMobileMoneyContract.View proxyProvidesContract(ZambiaModule instance) {
    // Dagger's generated proxy throws on a null contract; this stub returns it unchecked.
    return instance.providesContract();
  }
}
