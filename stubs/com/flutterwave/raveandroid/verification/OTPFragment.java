// Stand-in for the payment SDK: a verification screen.
package com.flutterwave.raveandroid.verification;

import com.flutterwave.raveandroid.data.EventLogger;

public class OTPFragment {
  public EventLogger logger;
}
