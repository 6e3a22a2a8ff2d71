// Stand-in for the payment SDK: the Barter payment screen's contract.
package com.flutterwave.raveandroid.barter;

public interface BarterContract {
  /**
   * Empty in this stub, unlike the SDK's View, which declares the presenter's screen callbacks.
   */
  interface View {
  }
}
