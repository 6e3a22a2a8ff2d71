// Stand-in for the payment SDK: the GhMobileMoney payment screen's subcomponent.
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyFragment;

public interface GhanaComponent {
  void inject(GhMobileMoneyFragment fragment);
}
