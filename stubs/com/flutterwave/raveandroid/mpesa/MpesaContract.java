// Stand-in for the payment SDK: the Mpesa payment screen's contract.
package com.flutterwave.raveandroid.mpesa;

public interface MpesaContract {
  interface View {
  }
}
