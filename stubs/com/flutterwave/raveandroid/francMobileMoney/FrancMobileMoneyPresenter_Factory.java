// Stand-in for the payment SDK: the FrancMobileMoney payment screen's presenter factory.
package com.flutterwave.raveandroid.francMobileMoney;

import android.content.Context;

public final class FrancMobileMoneyPresenter_Factory {
  public static FrancMobileMoneyPresenter newFrancMobileMoneyPresenter(Context context, FrancMobileMoneyContract.View mView) {
    return new FrancMobileMoneyPresenter(context, mView);
  }
}
