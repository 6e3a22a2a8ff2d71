// Stand-in for the payment SDK: the ZmMobileMoney payment screen's subcomponent.
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyFragment;

public interface ZambiaComponent {
  void inject(ZmMobileMoneyFragment fragment);
}
