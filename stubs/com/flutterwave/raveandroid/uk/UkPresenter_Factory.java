// Stand-in for the payment SDK: the Uk payment screen's presenter factory.
package com.flutterwave.raveandroid.uk;

import android.content.Context;

public final class UkPresenter_Factory {
  public static UkPresenter newUkPresenter(Context context, UkContract.View mView) {
    return new UkPresenter(context, mView);
  }
}
