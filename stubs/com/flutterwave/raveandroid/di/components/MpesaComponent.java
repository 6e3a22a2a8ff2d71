// Stand-in for the payment SDK: the Mpesa payment screen's subcomponent.
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.mpesa.MpesaFragment;

public interface MpesaComponent {
  void inject(MpesaFragment fragment);
}
