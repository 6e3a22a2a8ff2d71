/*
 * Builds fully wired CardPresenter objects on demand from fifteen dependency providers. get()
 * hands the stored providers to the static provideInstance, which first constructs the presenter
 * from a Context and a CardContract.View and then fills its thirteen remaining fields through the
 * static setters of CardPresenter_MembersInjector. create() and the public constructor only store
 * the providers, so nothing is resolved until get() runs, and each get() call asks every provider
 * again. newCardPresenter exposes the constructor step alone, for callers that inject the fields
 * separately.
 */
package com.flutterwave.raveandroid.card;

import android.content.Context;

import com.google.gson.Gson;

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

import javax.inject.Provider;

public final class CardPresenter_Factory implements Provider<CardPresenter> {
  /**
   * Each field holds a Provider rather than a resolved value, so whether two presenters from this
   * factory share a dependency is decided by that provider, not by this class.
   */
  private final Provider<Context> contextProvider;

  /**
   * The view is also resolved per build, so every presenter from get() receives whatever view
   * mViewProvider returns at that moment.
   */
  private final Provider<CardContract.View> mViewProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<NetworkRequestImpl> networkRequestProvider;

  private final Provider<AmountValidator> amountValidatorProvider;

  private final Provider<CvvValidator> cvvValidatorProvider;

  private final Provider<EmailValidator> emailValidatorProvider;

  private final Provider<CardExpiryValidator> cardExpiryValidatorProvider;

  private final Provider<CardNoValidator> cardNoValidatorProvider;

  private final Provider<DeviceIdGetter> deviceIdGetterProvider;

  private final Provider<PhoneNumberObfuscator> phoneNumberObfuscatorProvider;

  private final Provider<TransactionStatusChecker> transactionStatusCheckerProvider;

  private final Provider<PayloadEncryptor> payloadEncryptorProvider;

  private final Provider<SharedPrefsRequestImpl> sharedManagerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Stores the providers without calling any of them; a null provider is not detected here and
   * only fails with a NullPointerException when get() dereferences it.
   */
  public CardPresenter_Factory(Provider<Context> contextProvider,
      Provider<CardContract.View> mViewProvider, Provider<EventLogger> eventLoggerProvider,
      Provider<NetworkRequestImpl> networkRequestProvider,
      Provider<AmountValidator> amountValidatorProvider,
      Provider<CvvValidator> cvvValidatorProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<CardExpiryValidator> cardExpiryValidatorProvider,
      Provider<CardNoValidator> cardNoValidatorProvider,
      Provider<DeviceIdGetter> deviceIdGetterProvider,
      Provider<PhoneNumberObfuscator> phoneNumberObfuscatorProvider,
      Provider<TransactionStatusChecker> transactionStatusCheckerProvider,
      Provider<PayloadEncryptor> payloadEncryptorProvider,
      Provider<SharedPrefsRequestImpl> sharedManagerProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.mViewProvider = mViewProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.networkRequestProvider = networkRequestProvider;
    this.amountValidatorProvider = amountValidatorProvider;
    this.cvvValidatorProvider = cvvValidatorProvider;
    this.emailValidatorProvider = emailValidatorProvider;
    this.cardExpiryValidatorProvider = cardExpiryValidatorProvider;
    this.cardNoValidatorProvider = cardNoValidatorProvider;
    this.deviceIdGetterProvider = deviceIdGetterProvider;
    this.phoneNumberObfuscatorProvider = phoneNumberObfuscatorProvider;
    this.transactionStatusCheckerProvider = transactionStatusCheckerProvider;
    this.payloadEncryptorProvider = payloadEncryptorProvider;
    this.sharedManagerProvider = sharedManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Each call builds a new CardPresenter, because provideInstance always invokes the constructor;
   * the factory caches no instance.
   */
  @Override
  public CardPresenter get() {
    return provideInstance(contextProvider, mViewProvider, eventLoggerProvider,
        networkRequestProvider, amountValidatorProvider, cvvValidatorProvider,
        emailValidatorProvider, cardExpiryValidatorProvider, cardNoValidatorProvider,
        deviceIdGetterProvider, phoneNumberObfuscatorProvider, transactionStatusCheckerProvider,
        payloadEncryptorProvider, sharedManagerProvider, gsonProvider);
  }

  /**
   * Static so that callers holding their own providers can build a presenter without a factory
   * object; construction and injection follow the same order as get().
   */
  public static CardPresenter provideInstance(Provider<Context> contextProvider,
      Provider<CardContract.View> mViewProvider, Provider<EventLogger> eventLoggerProvider,
      Provider<NetworkRequestImpl> networkRequestProvider,
      Provider<AmountValidator> amountValidatorProvider,
      Provider<CvvValidator> cvvValidatorProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<CardExpiryValidator> cardExpiryValidatorProvider,
      Provider<CardNoValidator> cardNoValidatorProvider,
      Provider<DeviceIdGetter> deviceIdGetterProvider,
      Provider<PhoneNumberObfuscator> phoneNumberObfuscatorProvider,
      Provider<TransactionStatusChecker> transactionStatusCheckerProvider,
      Provider<PayloadEncryptor> payloadEncryptorProvider,
      Provider<SharedPrefsRequestImpl> sharedManagerProvider, Provider<Gson> gsonProvider) {
    // Constructor first, fields after: the constructor runs before this method assigns any of the
    // thirteen fields below, so code in it cannot use them, and any value it stores in those
    // fields is replaced by the assignments that follow.
    CardPresenter instance = newCardPresenter(contextProvider.get(), mViewProvider.get());
    // Fields are set in the same order as CardPresenter_MembersInjector.injectMembers, with one
    // get() per provider; if any get() throws, the exception propagates and the partly filled
    // instance is dropped.
    CardPresenter_MembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    CardPresenter_MembersInjector.injectNetworkRequest(instance, networkRequestProvider.get());
    CardPresenter_MembersInjector.injectAmountValidator(instance, amountValidatorProvider.get());
    CardPresenter_MembersInjector.injectCvvValidator(instance, cvvValidatorProvider.get());
    CardPresenter_MembersInjector.injectEmailValidator(instance, emailValidatorProvider.get());
    CardPresenter_MembersInjector.injectCardExpiryValidator(instance, cardExpiryValidatorProvider.get());
    CardPresenter_MembersInjector.injectCardNoValidator(instance, cardNoValidatorProvider.get());
    CardPresenter_MembersInjector.injectDeviceIdGetter(instance, deviceIdGetterProvider.get());
    CardPresenter_MembersInjector.injectPhoneNumberObfuscator(instance, phoneNumberObfuscatorProvider.get());
    CardPresenter_MembersInjector.injectTransactionStatusChecker(instance, transactionStatusCheckerProvider.get());
    CardPresenter_MembersInjector.injectPayloadEncryptor(instance, payloadEncryptorProvider.get());
    CardPresenter_MembersInjector.injectSharedManager(instance, sharedManagerProvider.get());
    CardPresenter_MembersInjector.injectGson(instance, gsonProvider.get());
    // Returned only after all thirteen assignments have run, so a caller of this path never sees a
    // presenter with some fields still unset.
    return instance;
  }

  /**
   * All fifteen provider types differ, so passing two arguments in swapped positions fails to
   * compile instead of wiring the wrong dependency.
   */
  public static CardPresenter_Factory create(Provider<Context> contextProvider,
      Provider<CardContract.View> mViewProvider, Provider<EventLogger> eventLoggerProvider,
      Provider<NetworkRequestImpl> networkRequestProvider,
      Provider<AmountValidator> amountValidatorProvider,
      Provider<CvvValidator> cvvValidatorProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<CardExpiryValidator> cardExpiryValidatorProvider,
      Provider<CardNoValidator> cardNoValidatorProvider,
      Provider<DeviceIdGetter> deviceIdGetterProvider,
      Provider<PhoneNumberObfuscator> phoneNumberObfuscatorProvider,
      Provider<TransactionStatusChecker> transactionStatusCheckerProvider,
      Provider<PayloadEncryptor> payloadEncryptorProvider,
      Provider<SharedPrefsRequestImpl> sharedManagerProvider, Provider<Gson> gsonProvider) {
    // Returns a new factory on every call; it holds only the providers, so two factories made from
    // the same providers draw their presenters' dependencies from the same sources.
    return new CardPresenter_Factory(contextProvider, mViewProvider, eventLoggerProvider,
        networkRequestProvider, amountValidatorProvider, cvvValidatorProvider,
        emailValidatorProvider, cardExpiryValidatorProvider, cardNoValidatorProvider,
        deviceIdGetterProvider, phoneNumberObfuscatorProvider, transactionStatusCheckerProvider,
        payloadEncryptorProvider, sharedManagerProvider, gsonProvider);
  }

  /**
   * Runs only the constructor and injects nothing, so the result still needs its thirteen fields
   * filled, for example by CardPresenter_MembersInjector.injectMembers.
   */
  public static CardPresenter newCardPresenter(Context context,
      CardContract.View mView) {
    return new CardPresenter(context, mView);
  }
}
