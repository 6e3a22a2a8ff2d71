// Stand-in for the payment SDK: a NetworkModule factory.
package com.flutterwave.raveandroid.di.modules;

import com.google.gson.Gson;
import dagger.internal.Factory;

public final class NetworkModule_GsonFactory {
  public static Factory<Gson> create(NetworkModule module) {
    // Unlike Dagger's generated factory, this does not reject a null from gson().
    return module::gson;
  }
}
