// Stand-in for the payment SDK: the Web payment screen's subcomponent.
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.verification.web.WebFragment;

public interface WebComponent {
  void inject(WebFragment fragment);
}
