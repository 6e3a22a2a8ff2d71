// Stand-in for the payment SDK: the GhMobileMoney payment screen's injector.
package com.flutterwave.raveandroid.ghmobilemoney;

public final class GhMobileMoneyFragment_MembersInjector {
  public static void injectPresenter(GhMobileMoneyFragment instance, GhMobileMoneyPresenter presenter) {
    instance.presenter = presenter;
  }
}
