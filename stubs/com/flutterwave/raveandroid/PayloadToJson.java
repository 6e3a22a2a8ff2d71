// Stand-in for the payment SDK: the payload to JSON writer.
package com.flutterwave.raveandroid;

import com.google.gson.Gson;

public class PayloadToJson {
  public PayloadToJson(Gson gson) {
  }
}
