// Stand-in for the payment SDK: the RwfMobileMoney payment screen's injector.
package com.flutterwave.raveandroid.rwfmobilemoney;

public final class RwfMobileMoneyFragment_MembersInjector {
  public static void injectPresenter(RwfMobileMoneyFragment instance, RwfMobileMoneyPresenter presenter) {
    instance.presenter = presenter;
  }
}
