// Stand-in for the payment SDK: an input validator.
package com.flutterwave.raveandroid.validators;

public class NetworkValidator {
}
