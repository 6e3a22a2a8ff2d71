// Stand-in for the payment SDK: the Ussd payment screen's presenter.
package com.flutterwave.raveandroid.ussd;

import android.content.Context;
import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJson;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

public class UssdPresenter {
  public Context context;
  public UssdContract.View mView;
  public EventLogger eventLogger;
  public AmountValidator amountValidator;
  public PayloadToJson payloadToJson;
  public PayloadEncryptor payloadEncryptor;
  public DeviceIdGetter deviceIdGetter;
  public NetworkRequestImpl networkRequest;

  public UssdPresenter(Context context, UssdContract.View mView) {
    this.context = context;
    this.mView = mView;
  }
}
