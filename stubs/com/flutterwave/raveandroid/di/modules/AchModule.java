// Stand-in for the payment SDK: the Ach payment screen's module.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.ach.AchContract;

public class AchModule {
  private final AchContract.View view;

  public AchModule(AchContract.View view) {
    this.view = view;
  }

  public AchContract.View providesContract() {
    return view;
  }
}
