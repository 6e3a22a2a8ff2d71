// Stand-in for the payment SDK: the Ach payment screen's injector.
package com.flutterwave.raveandroid.ach;

public final class AchFragment_MembersInjector {
  public static void injectPresenter(AchFragment instance, AchPresenter presenter) {
    instance.presenter = presenter;
  }
}
