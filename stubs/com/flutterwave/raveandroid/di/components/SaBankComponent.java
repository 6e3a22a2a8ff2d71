// Stand-in for the payment SDK: the SaBankAccount payment screen's subcomponent.
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.sabankaccount.SaBankAccountFragment;

public interface SaBankComponent {
  void inject(SaBankAccountFragment fragment);
}
