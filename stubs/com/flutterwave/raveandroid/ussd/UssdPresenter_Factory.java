// Stand-in for the payment SDK: the Ussd payment screen's presenter factory.
package com.flutterwave.raveandroid.ussd;

import android.content.Context;

public final class UssdPresenter_Factory {
  public static UssdPresenter newUssdPresenter(Context context, UssdContract.View mView) {
    return new UssdPresenter(context, mView);
  }
}
