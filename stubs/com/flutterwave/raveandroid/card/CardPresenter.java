// Stand-in for the payment SDK: the Card payment screen's presenter.
package com.flutterwave.raveandroid.card;

import android.content.Context;
import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PhoneNumberObfuscator;
import com.flutterwave.raveandroid.TransactionStatusChecker;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.data.SharedPrefsRequestImpl;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.CardExpiryValidator;
import com.flutterwave.raveandroid.validators.CardNoValidator;
import com.flutterwave.raveandroid.validators.CvvValidator;
import com.flutterwave.raveandroid.validators.EmailValidator;
import com.google.gson.Gson;

/**
 * Unlike the SDK's presenter, this stub declares no methods, so nothing here charges a card.
 */
public class CardPresenter {
  public Context context;
  public CardContract.View mView;
  public EventLogger eventLogger;
  public NetworkRequestImpl networkRequest;
  public AmountValidator amountValidator;
  public CvvValidator cvvValidator;
  public EmailValidator emailValidator;
  public CardExpiryValidator cardExpiryValidator;
  public CardNoValidator cardNoValidator;
  public DeviceIdGetter deviceIdGetter;
  public PhoneNumberObfuscator phoneNumberObfuscator;
  public TransactionStatusChecker transactionStatusChecker;
  public PayloadEncryptor payloadEncryptor;
  public SharedPrefsRequestImpl sharedManager;
  public Gson gson;

  public CardPresenter(Context context, CardContract.View mView) {
    this.context = context;
    this.mView = mView;
  }
}
