// Stand-in for the payment SDK: the FrancMobileMoney payment screen's contract.
package com.flutterwave.raveandroid.francMobileMoney;

public interface FrancMobileMoneyContract {
  interface View {
  }
}
