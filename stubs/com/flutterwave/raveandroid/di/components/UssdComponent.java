// Stand-in for the payment SDK: the Ussd payment screen's subcomponent.
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.ussd.UssdFragment;

public interface UssdComponent {
  void inject(UssdFragment fragment);
}
