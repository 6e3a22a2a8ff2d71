// Stand-in for the payment SDK: the SaBankAccount payment screen's presenter.
package com.flutterwave.raveandroid.sabankaccount;

import android.content.Context;
import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.TransactionStatusChecker;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.data.SharedPrefsRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;

public class SaBankAccountPresenter {
  public Context context;
  public SaBankAccountContract.View mView;
  public EventLogger eventLogger;
  public NetworkRequestImpl networkRequest;
  public AmountValidator amountValidator;
  public DeviceIdGetter deviceIdGetter;
  public PayloadEncryptor payloadEncryptor;
  public TransactionStatusChecker transactionStatusChecker;
  public SharedPrefsRequestImpl sharedMgr;

  public SaBankAccountPresenter(Context context, SaBankAccountContract.View mView) {
    this.context = context;
    this.mView = mView;
  }
}
