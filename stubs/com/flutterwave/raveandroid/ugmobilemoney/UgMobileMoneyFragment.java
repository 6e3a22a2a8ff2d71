// Stand-in for the payment SDK: the UgMobileMoney payment screen.
package com.flutterwave.raveandroid.ugmobilemoney;

public class UgMobileMoneyFragment implements UgMobileMoneyContract.View {
  public UgMobileMoneyPresenter presenter;
}
