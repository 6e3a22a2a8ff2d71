// Stand-in for the payment SDK: the event logging API.
package com.flutterwave.raveandroid.data;

public interface EventLoggerService {
}
