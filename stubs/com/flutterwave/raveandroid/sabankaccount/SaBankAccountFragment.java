// Stand-in for the payment SDK: the SaBankAccount payment screen.
package com.flutterwave.raveandroid.sabankaccount;

public class SaBankAccountFragment implements SaBankAccountContract.View {
  public SaBankAccountPresenter presenter;
}
