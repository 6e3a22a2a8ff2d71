// Stand-in for the payment SDK: the Barter payment screen.
package com.flutterwave.raveandroid.barter;

/**
 * Not an Android Fragment here, unlike the SDK screen class.
 */
public class BarterFragment implements BarterContract.View {
  public BarterPresenter presenter;
}
