// Stand-in for the payment SDK: a EventLoggerModule factory.
package com.flutterwave.raveandroid.di.modules;

import dagger.internal.Factory;
import retrofit2.Retrofit;

public final class EventLoggerModule_ProvidesRetrofitFactory {
  public static Factory<Retrofit> create(EventLoggerModule module) {
    return module::providesRetrofit;
  }
}
