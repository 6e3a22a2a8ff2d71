// Stand-in for the payment SDK: the GhMobileMoney payment screen's contract.
package com.flutterwave.raveandroid.ghmobilemoney;

public interface GhMobileMoneyContract {
  interface View {
  }
}
