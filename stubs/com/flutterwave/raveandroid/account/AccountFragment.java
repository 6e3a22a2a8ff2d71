// Stand-in for the payment SDK: the Account payment screen.
package com.flutterwave.raveandroid.account;

public class AccountFragment implements AccountContract.View {
  public AccountPresenter presenter;
}
