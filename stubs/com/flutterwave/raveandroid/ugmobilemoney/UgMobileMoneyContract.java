// Stand-in for the payment SDK: the UgMobileMoney payment screen's contract.
package com.flutterwave.raveandroid.ugmobilemoney;

public interface UgMobileMoneyContract {
  interface View {
  }
}
