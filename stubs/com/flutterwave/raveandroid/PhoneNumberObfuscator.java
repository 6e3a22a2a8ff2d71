// Stand-in for the payment SDK: the phone number masker.
package com.flutterwave.raveandroid;

public class PhoneNumberObfuscator {
}
