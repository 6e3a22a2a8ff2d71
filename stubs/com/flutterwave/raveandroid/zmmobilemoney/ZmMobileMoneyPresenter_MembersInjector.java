// Stand-in for the payment SDK: the ZmMobileMoney payment screen's presenter injector.
package com.flutterwave.raveandroid.zmmobilemoney;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.NetworkValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;

/**
 * As in Dagger's members injectors, each setter assigns one field, but this stub has no
 * injectMembers method, so each of the seven fields needs its own setter call.
 */
public final class ZmMobileMoneyPresenter_MembersInjector {
  public static void injectNetworkRequest(ZmMobileMoneyPresenter instance, NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }

  public static void injectAmountValidator(ZmMobileMoneyPresenter instance, AmountValidator amountValidator) {
    instance.amountValidator = amountValidator;
  }

  public static void injectPhoneValidator(ZmMobileMoneyPresenter instance, PhoneValidator phoneValidator) {
    instance.phoneValidator = phoneValidator;
  }

  public static void injectNetworkValidator(ZmMobileMoneyPresenter instance, NetworkValidator networkValidator) {
    instance.networkValidator = networkValidator;
  }

  public static void injectDeviceIdGetter(ZmMobileMoneyPresenter instance, DeviceIdGetter deviceIdGetter) {
    instance.deviceIdGetter = deviceIdGetter;
  }

  public static void injectPayloadEncryptor(ZmMobileMoneyPresenter instance, PayloadEncryptor payloadEncryptor) {
    instance.payloadEncryptor = payloadEncryptor;
  }

  public static void injectEventLogger(ZmMobileMoneyPresenter instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
