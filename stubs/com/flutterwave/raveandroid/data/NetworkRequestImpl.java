// Stand-in for the payment SDK: the network requests (it makes none: nothing is paid).
package com.flutterwave.raveandroid.data;

import com.google.gson.Gson;
import retrofit2.Retrofit;

public class NetworkRequestImpl {
  public final Retrofit retrofit;
  public final Retrofit eventLoggerRetrofit;
  public final ApiService service;
  public final EventLoggerService eventLoggerService;
  public final Gson gson;

  public NetworkRequestImpl(Retrofit retrofit, Retrofit eventLoggerRetrofit, ApiService service,
      EventLoggerService eventLoggerService, Gson gson) {
    this.retrofit = retrofit;
    this.eventLoggerRetrofit = eventLoggerRetrofit;
    this.service = service;
    this.eventLoggerService = eventLoggerService;
    this.gson = gson;
  }
}
