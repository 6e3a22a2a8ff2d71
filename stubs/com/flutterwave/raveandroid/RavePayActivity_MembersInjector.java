// Stand-in for the payment SDK: its payment screen's injector.
package com.flutterwave.raveandroid;

import com.flutterwave.raveandroid.data.EventLogger;

public final class RavePayActivity_MembersInjector {
  public static void injectEventLogger(RavePayActivity instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
