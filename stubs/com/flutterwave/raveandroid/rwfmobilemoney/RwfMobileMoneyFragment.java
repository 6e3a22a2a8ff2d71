// Stand-in for the payment SDK: the RwfMobileMoney payment screen.
package com.flutterwave.raveandroid.rwfmobilemoney;

public class RwfMobileMoneyFragment implements RwfMobileMoneyContract.View {
  public RwfMobileMoneyPresenter presenter;
}
