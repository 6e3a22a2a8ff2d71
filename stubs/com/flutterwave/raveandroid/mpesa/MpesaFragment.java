// Stand-in for the payment SDK: the Mpesa payment screen.
package com.flutterwave.raveandroid.mpesa;

public class MpesaFragment implements MpesaContract.View {
  public MpesaPresenter presenter;
}
