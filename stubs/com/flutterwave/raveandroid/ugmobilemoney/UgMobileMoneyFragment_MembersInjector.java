// Stand-in for the payment SDK: the UgMobileMoney payment screen's injector.
package com.flutterwave.raveandroid.ugmobilemoney;

public final class UgMobileMoneyFragment_MembersInjector {
  public static void injectPresenter(UgMobileMoneyFragment instance, UgMobileMoneyPresenter presenter) {
    instance.presenter = presenter;
  }
}
