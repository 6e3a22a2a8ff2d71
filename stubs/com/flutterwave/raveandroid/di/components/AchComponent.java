// Stand-in for the payment SDK: the Ach payment screen's subcomponent.
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.ach.AchFragment;

public interface AchComponent {
  void inject(AchFragment fragment);
}
