// Stand-in for the payment SDK: the Web payment screen's module factory.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.verification.web.WebContract;

public final class WebModule_ProvidesContractFactory {
  public static WebContract.View proxyProvidesContract(WebModule instance) {
    // Dagger's generated proxy throws on a null contract; this stub returns it unchecked.
    return instance.providesContract();
  }
}
