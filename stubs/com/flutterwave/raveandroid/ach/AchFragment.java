// Stand-in for the payment SDK: the Ach payment screen.
package com.flutterwave.raveandroid.ach;

public class AchFragment implements AchContract.View {
  public AchPresenter presenter;
}
