// Stand-in for the payment SDK: the Card payment screen.
package com.flutterwave.raveandroid.card;

/**
 * Not an Android Fragment here, unlike the SDK screen class.
 */
public class CardFragment implements CardContract.View {
  public CardPresenter presenter;
}
