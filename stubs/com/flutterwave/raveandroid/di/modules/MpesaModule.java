// Stand-in for the payment SDK: the Mpesa payment screen's module.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.mpesa.MpesaContract;

public class MpesaModule {
  private final MpesaContract.View view;

  public MpesaModule(MpesaContract.View view) {
    this.view = view;
  }

  public MpesaContract.View providesContract() {
    return view;
  }
}
