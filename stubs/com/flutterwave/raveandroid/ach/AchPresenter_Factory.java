// Stand-in for the payment SDK: the Ach payment screen's presenter factory.
package com.flutterwave.raveandroid.ach;

import android.content.Context;

public final class AchPresenter_Factory {
  public static AchPresenter newAchPresenter(Context context, AchContract.View mView) {
    return new AchPresenter(context, mView);
  }
}
