// Stand-in for the payment SDK: the RwfMobileMoney payment screen's subcomponent.
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyFragment;

public interface RwandaComponent {
  void inject(RwfMobileMoneyFragment fragment);
}
