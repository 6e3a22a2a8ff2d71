// Stand-in for the payment SDK: the Card payment screen's subcomponent.
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.card.CardFragment;

public interface CardComponent {
  void inject(CardFragment fragment);
}
