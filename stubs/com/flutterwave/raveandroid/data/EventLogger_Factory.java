// Stand-in for the payment SDK: the event logger factory.
package com.flutterwave.raveandroid.data;

public final class EventLogger_Factory {
  public static EventLogger newEventLogger() {
    return new EventLogger();
  }
}
