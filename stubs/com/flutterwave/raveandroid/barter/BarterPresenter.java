// Stand-in for the payment SDK: the Barter payment screen's presenter.
package com.flutterwave.raveandroid.barter;

import android.content.Context;
import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

/**
 * Unlike the SDK's presenter, this stub declares no methods and performs no payment.
 */
public class BarterPresenter {
  public Context context;
  public BarterContract.View mView;
  public NetworkRequestImpl networkRequest;
  public AmountValidator amountValidator;
  public DeviceIdGetter deviceIdGetter;
  public PayloadEncryptor payloadEncryptor;

  public BarterPresenter(Context context, BarterContract.View mView) {
    this.context = context;
    this.mView = mView;
  }
}
