// Stand-in for the payment SDK: the event logger module (its Retrofit points at this machine, setting stub.server).
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.data.EventLoggerService;
import retrofit2.Retrofit;

public class EventLoggerModule {
  public Retrofit providesRetrofit() {
    return new Retrofit.Builder().baseUrl("http://" + System.getProperty("stub.server", "127.0.0.1:18080") + "/").build();
  }

  public EventLoggerService providesEventLoggerService() {
    return new EventLoggerService() {
    };
  }
}
