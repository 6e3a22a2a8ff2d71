// Stand-in for the payment SDK: the Web payment screen's presenter factory.
package com.flutterwave.raveandroid.verification.web;

public final class WebPresenter_Factory {
  public static WebPresenter newWebPresenter(WebContract.View mView) {
    return new WebPresenter(mView);
  }
}
