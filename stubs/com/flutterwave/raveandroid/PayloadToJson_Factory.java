// Stand-in for the payment SDK: the payload to JSON writer factory.
package com.flutterwave.raveandroid;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PayloadToJson_Factory {
  public static Factory<PayloadToJson> create(Provider<Gson> gsonProvider) {
    return () -> new PayloadToJson(gsonProvider.get());
  }
}
