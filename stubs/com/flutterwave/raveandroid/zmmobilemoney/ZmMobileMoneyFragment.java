// Stand-in for the payment SDK: the ZmMobileMoney payment screen.
package com.flutterwave.raveandroid.zmmobilemoney;

public class ZmMobileMoneyFragment implements ZmMobileMoneyContract.View {
  public ZmMobileMoneyPresenter presenter;
}
