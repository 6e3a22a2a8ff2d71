// Stand-in for the payment SDK: the Account payment screen's module factory.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.account.AccountContract;

public final class AccountModule_ProvidesContractFactory {
  public static AccountContract.View proxyProvidesContract(AccountModule instance) {
    return instance.providesContract();
  }
}
