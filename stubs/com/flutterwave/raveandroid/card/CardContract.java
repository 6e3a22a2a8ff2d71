// Stand-in for the payment SDK: the Card payment screen's contract.
package com.flutterwave.raveandroid.card;

public interface CardContract {
  /**
   * Empty in this stub, unlike the SDK's View, which declares the presenter's screen callbacks.
   */
  interface View {
  }
}
