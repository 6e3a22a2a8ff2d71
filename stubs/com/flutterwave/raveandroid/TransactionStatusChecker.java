// Stand-in for the payment SDK: the transaction status checker (never asked here; nothing is paid).
package com.flutterwave.raveandroid;

import com.google.gson.Gson;

public class TransactionStatusChecker {
  public TransactionStatusChecker(Gson gson) {
  }
}
