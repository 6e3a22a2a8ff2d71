// Stand-in for the payment SDK: the Card payment screen's module factory.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.card.CardContract;

public final class CardModule_ProvidesContractFactory {
  public static CardContract.View proxyProvidesContract(CardModule instance) {
    return instance.providesContract();
  }
}
