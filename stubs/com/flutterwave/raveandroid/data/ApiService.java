// Stand-in for the payment SDK: the payment API.
package com.flutterwave.raveandroid.data;

public interface ApiService {
}
