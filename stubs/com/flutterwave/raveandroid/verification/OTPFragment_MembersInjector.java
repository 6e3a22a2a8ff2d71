// Stand-in for the payment SDK: a verification screen's injector.
package com.flutterwave.raveandroid.verification;

import com.flutterwave.raveandroid.data.EventLogger;

public final class OTPFragment_MembersInjector {
  public static void injectLogger(OTPFragment instance, EventLogger logger) {
    instance.logger = logger;
  }
}
