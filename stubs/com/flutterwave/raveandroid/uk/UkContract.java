// Stand-in for the payment SDK: the Uk payment screen's contract.
package com.flutterwave.raveandroid.uk;

public interface UkContract {
  interface View {
  }
}
