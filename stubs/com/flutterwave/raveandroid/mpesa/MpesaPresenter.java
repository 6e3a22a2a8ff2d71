// Stand-in for the payment SDK: the Mpesa payment screen's presenter.
package com.flutterwave.raveandroid.mpesa;

import android.content.Context;
import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;

public class MpesaPresenter {
  public Context context;
  public MpesaContract.View mView;
  public EventLogger eventLogger;
  public NetworkRequestImpl networkRequest;
  public AmountValidator amountValidator;
  public PhoneValidator phoneValidator;
  public DeviceIdGetter deviceIdGetter;
  public PayloadEncryptor payloadEncryptor;

  public MpesaPresenter(Context context, MpesaContract.View mView) {
    this.context = context;
    this.mView = mView;
  }
}
