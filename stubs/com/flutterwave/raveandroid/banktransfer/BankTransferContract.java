// Stand-in for the payment SDK: the BankTransfer payment screen's contract.
package com.flutterwave.raveandroid.banktransfer;

public interface BankTransferContract {
  /**
   * Empty in this stub, unlike the SDK's View, which declares the presenter's screen callbacks.
   */
  interface View {
  }
}
