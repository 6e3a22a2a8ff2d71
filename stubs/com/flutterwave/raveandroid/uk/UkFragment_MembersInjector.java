// Stand-in for the payment SDK: the Uk payment screen's injector.
package com.flutterwave.raveandroid.uk;

public final class UkFragment_MembersInjector {
  public static void injectPresenter(UkFragment instance, UkPresenter presenter) {
    instance.presenter = presenter;
  }
}
