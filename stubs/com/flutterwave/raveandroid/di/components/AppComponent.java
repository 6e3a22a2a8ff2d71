// Stand-in for the payment SDK: the component interface.
package com.flutterwave.raveandroid.di.components;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadToJson;
import com.flutterwave.raveandroid.PayloadToJsonConverter;
import com.flutterwave.raveandroid.PhoneNumberObfuscator;
import com.flutterwave.raveandroid.RavePayActivity;
import com.flutterwave.raveandroid.TransactionStatusChecker;
import com.flutterwave.raveandroid.WebFragment;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.data.SharedPrefsRequestImpl;
import com.flutterwave.raveandroid.di.modules.AccountModule;
import com.flutterwave.raveandroid.di.modules.AchModule;
import com.flutterwave.raveandroid.di.modules.BankTransferModule;
import com.flutterwave.raveandroid.di.modules.BarterModule;
import com.flutterwave.raveandroid.di.modules.CardModule;
import com.flutterwave.raveandroid.di.modules.FrancModule;
import com.flutterwave.raveandroid.di.modules.GhanaModule;
import com.flutterwave.raveandroid.di.modules.MpesaModule;
import com.flutterwave.raveandroid.di.modules.RwandaModule;
import com.flutterwave.raveandroid.di.modules.SaBankModule;
import com.flutterwave.raveandroid.di.modules.UgandaModule;
import com.flutterwave.raveandroid.di.modules.UkModule;
import com.flutterwave.raveandroid.di.modules.UssdModule;
import com.flutterwave.raveandroid.di.modules.WebModule;
import com.flutterwave.raveandroid.di.modules.ZambiaModule;
import com.flutterwave.raveandroid.validators.AccountNoValidator;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.BankCodeValidator;
import com.flutterwave.raveandroid.validators.BanksMinimum100AccountPaymentValidator;
import com.flutterwave.raveandroid.validators.BvnValidator;
import com.flutterwave.raveandroid.validators.CardExpiryValidator;
import com.flutterwave.raveandroid.validators.CardNoValidator;
import com.flutterwave.raveandroid.validators.CvvValidator;
import com.flutterwave.raveandroid.validators.DateOfBirthValidator;
import com.flutterwave.raveandroid.validators.EmailValidator;
import com.flutterwave.raveandroid.validators.NetworkValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;
import com.flutterwave.raveandroid.validators.UrlValidator;
import com.flutterwave.raveandroid.verification.AVSVBVFragment;
import com.flutterwave.raveandroid.verification.OTPFragment;
import com.flutterwave.raveandroid.verification.PinFragment;
import com.google.gson.Gson;

public interface AppComponent {
  NetworkRequestImpl networkImpl();

  AccountComponent plus(AccountModule accountModule);

  UssdComponent plus(UssdModule ussdModule);

  ZambiaComponent plus(ZambiaModule zambiaModule);

  CardComponent plus(CardModule cardModule);

  BankTransferComponent plus(BankTransferModule bankTransferModule);

  UgandaComponent plus(UgandaModule ugandaModule);

  MpesaComponent plus(MpesaModule mpesaModule);

  FrancComponent plus(FrancModule francModule);

  GhanaComponent plus(GhanaModule ghanaModule);

  RwandaComponent plus(RwandaModule rwandaModule);

  UkComponent plus(UkModule ukModule);

  BarterComponent plus(BarterModule barterModule);

  WebComponent plus(WebModule webModule);

  AchComponent plus(AchModule achModule);

  SaBankComponent plus(SaBankModule saBankModule);

  Gson gson();

  EventLogger eventLogger();

  AmountValidator amountValidator();

  BvnValidator bvnValidator();

  DateOfBirthValidator dateOfBirthValidator();

  EmailValidator emailValidator();

  PhoneValidator phoneValidator();

  NetworkValidator networkValidator();

  BankCodeValidator bankCodeValidator();

  AccountNoValidator accountNoValidator();

  CardNoValidator cardNoValidator();

  CardExpiryValidator cardExpiryValidator();

  CvvValidator cvvValidator();

  UrlValidator urlValidator();

  DeviceIdGetter deviceIdGetter();

  PhoneNumberObfuscator phoneNumberObfuscator();

  SharedPrefsRequestImpl sharedManager();

  TransactionStatusChecker transactionStatusChecker();

  PayloadToJsonConverter payloadToJsonConverter();

  PayloadEncryptor payloadEncryptor();

  PayloadToJson payloadToJson();

  BanksMinimum100AccountPaymentValidator minimum100AccountPaymentValidator();

  void inject(RavePayActivity ravePayActivity);

  void inject(WebFragment webFragment);

  void inject(AVSVBVFragment aVSVBVFragment);

  void inject(OTPFragment oTPFragment);

  void inject(PinFragment pinFragment);
}
