// Stand-in for the payment SDK: the Card payment screen's injector.
package com.flutterwave.raveandroid.card;

public final class CardFragment_MembersInjector {
  public static void injectPresenter(CardFragment instance, CardPresenter presenter) {
    instance.presenter = presenter;
  }
}
