// Stand-in for the payment SDK: the BankTransfer payment screen's injector.
package com.flutterwave.raveandroid.banktransfer;

public final class BankTransferFragment_MembersInjector {
  public static void injectPresenter(BankTransferFragment instance, BankTransferPresenter presenter) {
    instance.presenter = presenter;
  }
}
