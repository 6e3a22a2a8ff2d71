// Stand-in for the payment SDK: the BankTransfer payment screen's module factory.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.banktransfer.BankTransferContract;

public final class BankTransferModule_ProvidesContractFactory {
  public static BankTransferContract.View proxyProvidesContract(BankTransferModule instance) {
    return instance.providesContract();
  }
}
