// Stand-in for the payment SDK: the Ach payment screen's contract.
package com.flutterwave.raveandroid.ach;

public interface AchContract {
  interface View {
  }
}
