// Stand-in for the payment SDK: the SaBankAccount payment screen's contract.
package com.flutterwave.raveandroid.sabankaccount;

public interface SaBankAccountContract {
  interface View {
  }
}
