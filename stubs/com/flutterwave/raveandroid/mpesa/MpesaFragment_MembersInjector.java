// Stand-in for the payment SDK: the Mpesa payment screen's injector.
package com.flutterwave.raveandroid.mpesa;

public final class MpesaFragment_MembersInjector {
  public static void injectPresenter(MpesaFragment instance, MpesaPresenter presenter) {
    instance.presenter = presenter;
  }
}
