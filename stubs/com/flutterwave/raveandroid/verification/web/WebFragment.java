// Stand-in for the payment SDK: the Web payment screen.
package com.flutterwave.raveandroid.verification.web;

public class WebFragment implements WebContract.View {
  public WebPresenter presenter;
}
