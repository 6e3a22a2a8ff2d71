// Stand-in for the payment SDK: the Ussd payment screen's contract.
package com.flutterwave.raveandroid.ussd;

public interface UssdContract {
  interface View {
  }
}
