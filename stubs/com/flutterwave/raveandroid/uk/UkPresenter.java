// Stand-in for the payment SDK: the Uk payment screen's presenter.
package com.flutterwave.raveandroid.uk;

import android.content.Context;
import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

public class UkPresenter {
  public Context context;
  public UkContract.View mView;
  public EventLogger eventLogger;
  public NetworkRequestImpl networkRequest;
  public AmountValidator amountValidator;
  public DeviceIdGetter deviceIdGetter;
  public PayloadEncryptor payloadEncryptor;

  public UkPresenter(Context context, UkContract.View mView) {
    this.context = context;
    this.mView = mView;
  }
}
