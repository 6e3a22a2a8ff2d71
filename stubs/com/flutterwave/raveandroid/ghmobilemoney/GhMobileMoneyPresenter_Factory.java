// Stand-in for the payment SDK: the GhMobileMoney payment screen's presenter factory.
package com.flutterwave.raveandroid.ghmobilemoney;

import android.content.Context;

public final class GhMobileMoneyPresenter_Factory {
  public static GhMobileMoneyPresenter newGhMobileMoneyPresenter(Context context, GhMobileMoneyContract.View mView) {
    return new GhMobileMoneyPresenter(context, mView);
  }
}
