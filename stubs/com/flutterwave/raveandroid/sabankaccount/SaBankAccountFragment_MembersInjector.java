// Stand-in for the payment SDK: the SaBankAccount payment screen's injector.
package com.flutterwave.raveandroid.sabankaccount;

public final class SaBankAccountFragment_MembersInjector {
  public static void injectPresenter(SaBankAccountFragment instance, SaBankAccountPresenter presenter) {
    instance.presenter = presenter;
  }
}
