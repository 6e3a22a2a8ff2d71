// Stand-in for the payment SDK: the Web payment screen's injector.
package com.flutterwave.raveandroid.verification.web;

public final class WebFragment_MembersInjector {
  public static void injectPresenter(WebFragment instance, WebPresenter presenter) {
    instance.presenter = presenter;
  }
}
