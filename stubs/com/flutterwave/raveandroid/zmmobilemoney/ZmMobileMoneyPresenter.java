// Stand-in for the payment SDK: the ZmMobileMoney payment screen's presenter.
package com.flutterwave.raveandroid.zmmobilemoney;

import android.content.Context;
import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.NetworkValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;

/**
 * Unlike the SDK's presenter, this stub has no payment or validation logic, and its fields are
 * only stored.
 */
public class ZmMobileMoneyPresenter {
  public Context context;
  public ZmMobileMoneyContract.View mView;
  public NetworkRequestImpl networkRequest;
  public AmountValidator amountValidator;
  public PhoneValidator phoneValidator;
  public NetworkValidator networkValidator;
  public DeviceIdGetter deviceIdGetter;
  public PayloadEncryptor payloadEncryptor;
  public EventLogger eventLogger;

  public ZmMobileMoneyPresenter(Context context, ZmMobileMoneyContract.View mView) {
    this.context = context;
    this.mView = mView;
  }
}
