// Stand-in for the payment SDK: the ZmMobileMoney payment screen's contract.
package com.flutterwave.raveandroid.zmmobilemoney;

public interface ZmMobileMoneyContract {
  interface View {
  }
}
