// Stand-in for the payment SDK: the Account payment screen's subcomponent.
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.account.AccountFragment;

public interface AccountComponent {
  void inject(AccountFragment fragment);
}
