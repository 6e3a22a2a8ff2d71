// Stand-in for the payment SDK: the Ussd payment screen's presenter injector.
package com.flutterwave.raveandroid.ussd;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJson;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

/**
 * Unlike a Dagger members injector, this stub has no injectMembers method, only static setters, so
 * each dependency needs its own call.
 */
public final class UssdPresenter_MembersInjector {
  public static void injectEventLogger(UssdPresenter instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  public static void injectAmountValidator(UssdPresenter instance, AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  public static void injectPayloadToJson(UssdPresenter instance, PayloadToJson payloadToJson) {
    instance.payloadToJson = payloadToJson;
  }

  public static void injectPayloadEncryptor(UssdPresenter instance, PayloadEncryptor payloadEncryptor) {
    instance.payloadEncryptor = payloadEncryptor;
  }

  public static void injectDeviceIdGetter(UssdPresenter instance, DeviceIdGetter deviceIdGetter) {
    instance.deviceIdGetter = deviceIdGetter;
  }

  public static void injectNetworkRequest(UssdPresenter instance, NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }
}
