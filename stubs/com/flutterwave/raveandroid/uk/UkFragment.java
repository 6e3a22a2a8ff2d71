// Stand-in for the payment SDK: the Uk payment screen.
package com.flutterwave.raveandroid.uk;

public class UkFragment implements UkContract.View {
  public UkPresenter presenter;
}
