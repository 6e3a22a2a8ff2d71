// Stand-in for the payment SDK: a NetworkModule factory.
package com.flutterwave.raveandroid.di.modules;

import dagger.internal.Factory;
import retrofit2.Retrofit;

public final class NetworkModule_ProvidesRetrofitFactory {
  public static Factory<Retrofit> create(NetworkModule module) {
    // Unlike Dagger's generated factory, this does not reject a null from providesRetrofit().
    return module::providesRetrofit;
  }
}
