// Stand-in for the payment SDK: the event logger injector.
package com.flutterwave.raveandroid.data;

public final class EventLogger_MembersInjector {
  public static void injectNetworkRequest(EventLogger instance, NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }
}
