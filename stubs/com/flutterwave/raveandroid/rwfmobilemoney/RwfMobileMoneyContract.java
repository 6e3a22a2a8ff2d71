// Stand-in for the payment SDK: the RwfMobileMoney payment screen's contract.
package com.flutterwave.raveandroid.rwfmobilemoney;

public interface RwfMobileMoneyContract {
  interface View {
  }
}
