// Stand-in for the payment SDK: the network module (its Retrofit points at this machine, setting stub.server).
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.data.ApiService;
import com.google.gson.Gson;
import retrofit2.Retrofit;

public class NetworkModule {
  public Retrofit providesRetrofit() {
    return new Retrofit.Builder().baseUrl("http://" + System.getProperty("stub.server", "127.0.0.1:18080") + "/").build();
  }

  public ApiService providesApiService() {
    return new ApiService() {
    };
  }

  public Gson gson() {
    return new Gson();
  }
}
