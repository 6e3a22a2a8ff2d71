// Stand-in for the payment SDK: the SaBankAccount payment screen's module factory.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.sabankaccount.SaBankAccountContract;

public final class SaBankModule_ProvidesContractFactory {
  public static SaBankAccountContract.View proxyProvidesContract(SaBankModule instance) {
    // Dagger's generated proxy throws on a null contract; this stub returns it unchecked.
    return instance.providesContract();
  }
}
