// Stand-in for the payment SDK: the FrancMobileMoney payment screen.
package com.flutterwave.raveandroid.francMobileMoney;

public class FrancMobileMoneyFragment implements FrancMobileMoneyContract.View {
  public FrancMobileMoneyPresenter presenter;
}
