// Stand-in for the payment SDK: the ZmMobileMoney payment screen's presenter factory.
package com.flutterwave.raveandroid.zmmobilemoney;

import android.content.Context;

public final class ZmMobileMoneyPresenter_Factory {
  public static ZmMobileMoneyPresenter newZmMobileMoneyPresenter(Context context, ZmMobileMoneyContract.View mView) {
    return new ZmMobileMoneyPresenter(context, mView);
  }
}
