// Stand-in for the payment SDK: a EventLoggerModule factory.
package com.flutterwave.raveandroid.di.modules;

import com.flutterwave.raveandroid.data.EventLoggerService;
import dagger.internal.Factory;

public final class EventLoggerModule_ProvidesEventLoggerServiceFactory {
  public static Factory<EventLoggerService> create(EventLoggerModule module) {
    return module::providesEventLoggerService;
  }
}
