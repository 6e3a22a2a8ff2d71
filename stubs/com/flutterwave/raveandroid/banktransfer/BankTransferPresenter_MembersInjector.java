// Stand-in for the payment SDK: the BankTransfer payment screen's presenter injector.
package com.flutterwave.raveandroid.banktransfer;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJson;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

/**
 * Unlike a Dagger-generated injector, this one has no create or injectMembers, so each field needs
 * its own setter call.
 */
public final class BankTransferPresenter_MembersInjector {
  public static void injectEventLogger(BankTransferPresenter instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  public static void injectAmountValidator(BankTransferPresenter instance, AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  public static void injectNetworkRequest(BankTransferPresenter instance, NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }

  public static void injectDeviceIdGetter(BankTransferPresenter instance, DeviceIdGetter deviceIdGetter) {
    instance.deviceIdGetter = deviceIdGetter;
  }

  public static void injectPayloadToJson(BankTransferPresenter instance, PayloadToJson payloadToJson) {
    instance.payloadToJson = payloadToJson;
  }

  public static void injectPayloadEncryptor(BankTransferPresenter instance, PayloadEncryptor payloadEncryptor) {
    instance.payloadEncryptor = payloadEncryptor;
  }
}
