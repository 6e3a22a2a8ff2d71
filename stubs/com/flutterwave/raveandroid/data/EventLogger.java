// Stand-in for the payment SDK: the event logger.
package com.flutterwave.raveandroid.data;

public class EventLogger {
  public NetworkRequestImpl networkRequest;
}
