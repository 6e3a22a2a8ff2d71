// Stand-in for the payment SDK: the BankTransfer payment screen's subcomponent.
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.banktransfer.BankTransferFragment;

public interface BankTransferComponent {
  void inject(BankTransferFragment fragment);
}
