// Stand-in for the payment SDK: the Account payment screen's presenter.
package com.flutterwave.raveandroid.account;

import android.content.Context;
import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJsonConverter;
import com.flutterwave.raveandroid.TransactionStatusChecker;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.validators.AccountNoValidator;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.BankCodeValidator;
import com.flutterwave.raveandroid.validators.BanksMinimum100AccountPaymentValidator;
import com.flutterwave.raveandroid.validators.BvnValidator;
import com.flutterwave.raveandroid.validators.DateOfBirthValidator;
import com.flutterwave.raveandroid.validators.EmailValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;
import com.flutterwave.raveandroid.validators.UrlValidator;

/**
 * Holds only the Account screen's context, view and dependency fields; every dependency stays null
 * until assigned, and the SDK presenter's account-payment methods are absent.
 */
public class AccountPresenter {
  public Context context;
  public AccountContract.View mView;
  public EmailValidator emailValidator;
  public AmountValidator amountValidator;
  public PhoneValidator phoneValidator;
  public DateOfBirthValidator dateOfBirthValidator;
  public BvnValidator bvnValidator;
  public AccountNoValidator accountNoValidator;
  public BankCodeValidator bankCodeValidator;
  public UrlValidator urlValidator;
  public BanksMinimum100AccountPaymentValidator minimum100AccountPaymentValidator;
  public DeviceIdGetter deviceIdGetter;
  public TransactionStatusChecker transactionStatusChecker;
  public NetworkRequestImpl networkRequest;
  public EventLogger eventLogger;
  public PayloadToJsonConverter payloadToJsonConverter;
  public PayloadEncryptor payloadEncryptor;

  public AccountPresenter(Context context, AccountContract.View mView) {
    this.context = context;
    this.mView = mView;
  }
}
