// Stand-in for the payment SDK: the SaBankAccount payment screen's presenter factory.
package com.flutterwave.raveandroid.sabankaccount;

import android.content.Context;

public final class SaBankAccountPresenter_Factory {
  public static SaBankAccountPresenter newSaBankAccountPresenter(Context context, SaBankAccountContract.View mView) {
    return new SaBankAccountPresenter(context, mView);
  }
}
