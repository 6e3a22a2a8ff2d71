// Stand-in for the payment SDK: the network requests factory.
package com.flutterwave.raveandroid.data;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class NetworkRequestImpl_Factory {
  public static Factory<NetworkRequestImpl> create(Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> eventLoggerRetrofitProvider, Provider<ApiService> serviceProvider,
      Provider<EventLoggerService> eventLoggerServiceProvider, Provider<Gson> gsonProvider) {
    return () -> new NetworkRequestImpl(retrofitProvider.get(), eventLoggerRetrofitProvider.get(),
        serviceProvider.get(), eventLoggerServiceProvider.get(), gsonProvider.get());
  }
}
