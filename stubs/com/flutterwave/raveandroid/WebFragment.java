// Stand-in for the payment SDK: its payment screen.
package com.flutterwave.raveandroid;

import com.flutterwave.raveandroid.data.EventLogger;

public class WebFragment {
  public EventLogger logger;
}
