// Stand-in for the payment SDK: the UgMobileMoney payment screen's presenter factory.
package com.flutterwave.raveandroid.ugmobilemoney;

import android.content.Context;

public final class UgMobileMoneyPresenter_Factory {
  public static UgMobileMoneyPresenter newUgMobileMoneyPresenter(Context context, UgMobileMoneyContract.View mView) {
    return new UgMobileMoneyPresenter(context, mView);
  }
}
