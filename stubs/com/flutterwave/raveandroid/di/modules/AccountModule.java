// Stand-in for the payment SDK: the Account payment screen's module.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.account.AccountContract;

public class AccountModule {
  private final AccountContract.View view;

  public AccountModule(AccountContract.View view) {
    this.view = view;
  }

  public AccountContract.View providesContract() {
    return view;
  }
}
