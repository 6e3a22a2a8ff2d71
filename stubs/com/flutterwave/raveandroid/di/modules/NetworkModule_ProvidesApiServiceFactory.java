// Stand-in for the payment SDK: a NetworkModule factory.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.data.ApiService;
import dagger.internal.Factory;

public final class NetworkModule_ProvidesApiServiceFactory {
  public static Factory<ApiService> create(NetworkModule module) {
    // Unlike Dagger's generated factory, this does not reject a null from providesApiService().
    return module::providesApiService;
  }
}
