// Stand-in for the payment SDK: the Web payment screen's presenter.
package com.flutterwave.raveandroid.verification.web;

import com.flutterwave.raveandroid.data.NetworkRequestImpl;

public class WebPresenter {
  public WebContract.View mView;
  public NetworkRequestImpl networkRequest;

  public WebPresenter(WebContract.View mView) {
    this.mView = mView;
  }
}
