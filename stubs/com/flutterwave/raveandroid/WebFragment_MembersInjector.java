// Stand-in for the payment SDK: its payment screen's injector.
package com.flutterwave.raveandroid;

import com.flutterwave.raveandroid.data.EventLogger;

public final class WebFragment_MembersInjector {
  public static void injectLogger(WebFragment instance, EventLogger logger) {
    instance.logger = logger;
  }
}
