// Stand-in for the payment SDK: the Account payment screen's injector.
package com.flutterwave.raveandroid.account;

public final class AccountFragment_MembersInjector {
  public static void injectPresenter(AccountFragment instance, AccountPresenter presenter) {
    instance.presenter = presenter;
  }
}
