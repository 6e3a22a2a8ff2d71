// Stand-in for the payment SDK: a verification screen's injector.
package com.flutterwave.raveandroid.verification;

import com.flutterwave.raveandroid.data.EventLogger;

public final class PinFragment_MembersInjector {
  public static void injectLogger(PinFragment instance, EventLogger logger) {
    instance.logger = logger;
  }
}
