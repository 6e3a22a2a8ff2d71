// Stand-in for the payment SDK: the BankTransfer payment screen's module.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.banktransfer.BankTransferContract;

public class BankTransferModule {
  private final BankTransferContract.View view;

  public BankTransferModule(BankTransferContract.View view) {
    this.view = view;
  }

  public BankTransferContract.View providesContract() {
    return view;
  }
}
