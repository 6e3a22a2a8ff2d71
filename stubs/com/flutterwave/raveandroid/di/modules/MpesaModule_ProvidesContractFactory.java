// Stand-in for the payment SDK: the Mpesa payment screen's module factory.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.mpesa.MpesaContract;

public final class MpesaModule_ProvidesContractFactory {
  public static MpesaContract.View proxyProvidesContract(MpesaModule instance) {
    return instance.providesContract();
  }
}
