// Stand-in for the payment SDK: the Account payment screen's contract.
package com.flutterwave.raveandroid.account;

public interface AccountContract {
  interface View {
  }
}
