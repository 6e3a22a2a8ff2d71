// Stand-in for the payment SDK: the device id reader.
package com.flutterwave.raveandroid;

import android.content.Context;

public class DeviceIdGetter {
  public DeviceIdGetter(Context context) {
  }
}
