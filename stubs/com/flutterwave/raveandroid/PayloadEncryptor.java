// Stand-in for the payment SDK: the payload encryptor.
package com.flutterwave.raveandroid;

public class PayloadEncryptor {
}
