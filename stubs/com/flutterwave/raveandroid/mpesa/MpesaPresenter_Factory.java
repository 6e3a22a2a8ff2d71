// Stand-in for the payment SDK: the Mpesa payment screen's presenter factory.
package com.flutterwave.raveandroid.mpesa;

import android.content.Context;

public final class MpesaPresenter_Factory {
  public static MpesaPresenter newMpesaPresenter(Context context, MpesaContract.View mView) {
    return new MpesaPresenter(context, mView);
  }
}
