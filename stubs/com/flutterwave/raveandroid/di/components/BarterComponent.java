// Stand-in for the payment SDK: the Barter payment screen's subcomponent.
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.barter.BarterFragment;

public interface BarterComponent {
  void inject(BarterFragment fragment);
}
