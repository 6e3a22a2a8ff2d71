// Stand-in for the payment SDK: the payload encryptor factory.
package com.flutterwave.raveandroid;

import dagger.internal.Factory;

public final class PayloadEncryptor_Factory {
  public static Factory<PayloadEncryptor> create() {
    return PayloadEncryptor::new;
  }
}
