// Stand-in for the payment SDK: the Uk payment screen's subcomponent.
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.uk.UkFragment;

public interface UkComponent {
  void inject(UkFragment fragment);
}
