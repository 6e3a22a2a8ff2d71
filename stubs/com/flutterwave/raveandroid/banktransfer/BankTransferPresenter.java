// Stand-in for the payment SDK: the BankTransfer payment screen's presenter.
package com.flutterwave.raveandroid.banktransfer;

import android.content.Context;
import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJson;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

/**
 * Unlike the SDK's presenter, this stub declares no methods, so it carries out no payment.
 */
public class BankTransferPresenter {
  public Context context;
  public BankTransferContract.View mView;
  public EventLogger eventLogger;
  public AmountValidator amountValidator;
  public NetworkRequestImpl networkRequest;
  public DeviceIdGetter deviceIdGetter;
  public PayloadToJson payloadToJson;
  public PayloadEncryptor payloadEncryptor;

  public BankTransferPresenter(Context context, BankTransferContract.View mView) {
    this.context = context;
    this.mView = mView;
  }
}
