// Stand-in for the payment SDK: the Web payment screen's contract.
package com.flutterwave.raveandroid.verification.web;

public interface WebContract {
  interface View {
  }
}
