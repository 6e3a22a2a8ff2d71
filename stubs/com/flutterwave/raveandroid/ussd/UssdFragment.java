// Stand-in for the payment SDK: the Ussd payment screen.
package com.flutterwave.raveandroid.ussd;

public class UssdFragment implements UssdContract.View {
  public UssdPresenter presenter;
}
