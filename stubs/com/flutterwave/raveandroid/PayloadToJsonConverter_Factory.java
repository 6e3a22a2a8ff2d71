// Stand-in for the payment SDK: the payload to JSON writer factory.
package com.flutterwave.raveandroid;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PayloadToJsonConverter_Factory {
  public static Factory<PayloadToJsonConverter> create(Provider<Gson> gsonProvider) {
    return () -> new PayloadToJsonConverter(gsonProvider.get());
  }
}
