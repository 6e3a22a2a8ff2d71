// Stand-in for the payment SDK: the RwfMobileMoney payment screen's presenter factory.
package com.flutterwave.raveandroid.rwfmobilemoney;

import android.content.Context;

public final class RwfMobileMoneyPresenter_Factory {
  public static RwfMobileMoneyPresenter newRwfMobileMoneyPresenter(Context context, RwfMobileMoneyContract.View mView) {
    return new RwfMobileMoneyPresenter(context, mView);
  }
}
