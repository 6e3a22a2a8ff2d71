// Stand-in for the payment SDK: the Barter payment screen's module.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.barter.BarterContract;

public class BarterModule {
  private final BarterContract.View view;

  public BarterModule(BarterContract.View view) {
    this.view = view;
  }

  public BarterContract.View providesContract() {
    return view;
  }
}
