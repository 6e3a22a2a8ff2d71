// Stand-in for the payment SDK: the Ach payment screen's presenter.
package com.flutterwave.raveandroid.ach;

import android.content.Context;
import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJsonConverter;
import com.flutterwave.raveandroid.TransactionStatusChecker;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.data.SharedPrefsRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

/**
 * Stores context and view only; other fields stay null until injected, and the SDK presenter's
 * payment methods are absent.
 */
public class AchPresenter {
  public Context context;
  public AchContract.View mView;
  public SharedPrefsRequestImpl sharedMgr;
  public EventLogger eventLogger;
  public AmountValidator amountValidator;
  public NetworkRequestImpl networkRequest;
  public TransactionStatusChecker transactionStatusChecker;
  public DeviceIdGetter deviceIdGetter;
  public PayloadToJsonConverter payloadToJsonConverter;
  public PayloadEncryptor payloadEncryptor;

  public AchPresenter(Context context, AchContract.View mView) {
    this.context = context;
    this.mView = mView;
  }
}
