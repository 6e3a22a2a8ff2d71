// Stand-in for the payment SDK: the FrancMobileMoney payment screen's injector.
package com.flutterwave.raveandroid.francMobileMoney;

public final class FrancMobileMoneyFragment_MembersInjector {
  public static void injectPresenter(FrancMobileMoneyFragment instance, FrancMobileMoneyPresenter presenter) {
    instance.presenter = presenter;
  }
}
