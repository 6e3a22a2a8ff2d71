// Stand-in for the payment SDK: the Web payment screen's module.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.verification.web.WebContract;

public class WebModule {
  private final WebContract.View view;

  public WebModule(WebContract.View view) {
    this.view = view;
  }

  public WebContract.View providesContract() {
    return view;
  }
}
