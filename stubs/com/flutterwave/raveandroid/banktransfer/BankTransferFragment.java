// Stand-in for the payment SDK: the BankTransfer payment screen.
package com.flutterwave.raveandroid.banktransfer;

/**
 * Not an Android Fragment here, unlike the SDK screen class.
 */
public class BankTransferFragment implements BankTransferContract.View {
  public BankTransferPresenter presenter;
}
