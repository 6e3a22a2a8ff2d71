// Stand-in for the payment SDK: the FrancMobileMoney payment screen's subcomponent.
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyFragment;

public interface FrancComponent {
  void inject(FrancMobileMoneyFragment fragment);
}
