// Stand-in for the payment SDK: the payload to JSON writer.
package com.flutterwave.raveandroid;

import com.google.gson.Gson;

public class PayloadToJsonConverter {
  public PayloadToJsonConverter(Gson gson) {
  }
}
