// Stand-in for the payment SDK: the GhMobileMoney payment screen.
package com.flutterwave.raveandroid.ghmobilemoney;

public class GhMobileMoneyFragment implements GhMobileMoneyContract.View {
  public GhMobileMoneyPresenter presenter;
}
