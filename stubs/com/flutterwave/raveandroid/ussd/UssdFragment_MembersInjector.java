// Stand-in for the payment SDK: the Ussd payment screen's injector.
package com.flutterwave.raveandroid.ussd;

public final class UssdFragment_MembersInjector {
  public static void injectPresenter(UssdFragment instance, UssdPresenter presenter) {
    instance.presenter = presenter;
  }
}
