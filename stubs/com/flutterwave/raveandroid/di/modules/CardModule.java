// Stand-in for the payment SDK: the Card payment screen's module.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.card.CardContract;

public class CardModule {
  private final CardContract.View view;

  public CardModule(CardContract.View view) {
    this.view = view;
  }

  public CardContract.View providesContract() {
    return view;
  }
}
