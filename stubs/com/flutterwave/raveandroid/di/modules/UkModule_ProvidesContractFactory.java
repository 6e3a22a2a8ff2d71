// Stand-in for the payment SDK: the Uk payment screen's module factory.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.uk.UkContract;

public final class UkModule_ProvidesContractFactory {
  public static UkContract.View proxyProvidesContract(UkModule instance) {
    // Dagger's generated proxy throws on a null contract; this stub returns it unchecked.
    return instance.providesContract();
  }
}
