// Stand-in for the payment SDK: the UgMobileMoney payment screen's subcomponent.
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyFragment;

public interface UgandaComponent {
  void inject(UgMobileMoneyFragment fragment);
}
