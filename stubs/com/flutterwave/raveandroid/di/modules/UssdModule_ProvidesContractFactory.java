// Stand-in for the payment SDK: the Ussd payment screen's module factory.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ussd.UssdContract;

public final class UssdModule_ProvidesContractFactory {
  public static UssdContract.View proxyProvidesContract(UssdModule instance) {
    // Dagger's generated proxy throws on a null contract; this stub returns it unchecked.
    return instance.providesContract();
  }
}
