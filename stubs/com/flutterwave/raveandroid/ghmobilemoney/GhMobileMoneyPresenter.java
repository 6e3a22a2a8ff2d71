// Stand-in for the payment SDK: the GhMobileMoney payment screen's presenter.
package com.flutterwave.raveandroid.ghmobilemoney;

import android.content.Context;
import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.NetworkValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;

public class GhMobileMoneyPresenter {
  public Context context;
  public GhMobileMoneyContract.View mView;
  public EventLogger eventLogger;
  public NetworkRequestImpl networkRequest;
  public AmountValidator amountValidator;
  public PhoneValidator phoneValidator;
  public NetworkValidator networkValidator;
  public DeviceIdGetter deviceIdGetter;
  public PayloadEncryptor payloadEncryptor;

  public GhMobileMoneyPresenter(Context context, GhMobileMoneyContract.View mView) {
    this.context = context;
    this.mView = mView;
  }
}
