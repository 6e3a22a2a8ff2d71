// Stand-in for the payment SDK: the Uk payment screen's module.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.uk.UkContract;

public class UkModule {
  private final UkContract.View view;

  public UkModule(UkContract.View view) {
    this.view = view;
  }

  public UkContract.View providesContract() {
    return view;
  }
}
