/*
 * Builds fully wired AccountPresenter objects from seventeen providers: two feed the constructor
 * (the Android context and the account view), and fifteen feed fields that are assigned afterwards
 * through the static setters of AccountPresenter_MembersInjector. The providers are captured once,
 * through the constructor or the static create method. Every call to get() delegates to
 * provideInstance, which pulls one value from each provider and assembles a new presenter.
 * Construction always comes before field assignment, so AccountPresenter's constructor runs before
 * any validator or helper has been set, and newAccountPresenter skips field assignment entirely.
 */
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

import javax.inject.Provider;

/**
 * Acts as a javax.inject.Provider so the presenter can be requested like any other dependency; it
 * keeps no presenter of its own, so each get() yields a separate AccountPresenter.
 */
public final class AccountPresenter_Factory implements Provider<AccountPresenter> {
  /**
   * Source of the Context passed as the first constructor argument; it is read once per presenter
   * built.
   */
  private final Provider<Context> contextProvider;

  /**
   * Source of the view passed as the second constructor argument; unlike the fifteen providers
   * below it, this one is not used for field assignment.
   */
  private final Provider<AccountContract.View> mViewProvider;

  private final Provider<EmailValidator> emailValidatorProvider;

  private final Provider<AmountValidator> amountValidatorProvider;

  private final Provider<PhoneValidator> phoneValidatorProvider;

  private final Provider<DateOfBirthValidator> dateOfBirthValidatorProvider;

  private final Provider<BvnValidator> bvnValidatorProvider;

  private final Provider<AccountNoValidator> accountNoValidatorProvider;

  private final Provider<BankCodeValidator> bankCodeValidatorProvider;

  private final Provider<UrlValidator> urlValidatorProvider;

  /**
   * The field name drops the Banks prefix of its type; provideInstance pairs it with
   * injectMinimum100AccountPaymentValidator.
   */
  private final Provider<BanksMinimum100AccountPaymentValidator> minimum100AccountPaymentValidatorProvider;

  private final Provider<DeviceIdGetter> deviceIdGetterProvider;

  private final Provider<TransactionStatusChecker> transactionStatusCheckerProvider;

  private final Provider<NetworkRequestImpl> networkRequestProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<PayloadToJsonConverter> payloadToJsonConverterProvider;

  private final Provider<PayloadEncryptor> payloadEncryptorProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get(). A null
   * provider is accepted here and only fails with a NullPointerException when get() dereferences
   * it. Each parameter has a distinct Provider type, so passing them in the wrong order fails to
   * compile rather than wiring the wrong object.
   */
  public AccountPresenter_Factory(Provider<Context> contextProvider,
      Provider<AccountContract.View> mViewProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<AmountValidator> amountValidatorProvider,
      Provider<PhoneValidator> phoneValidatorProvider,
      Provider<DateOfBirthValidator> dateOfBirthValidatorProvider,
      Provider<BvnValidator> bvnValidatorProvider,
      Provider<AccountNoValidator> accountNoValidatorProvider,
      Provider<BankCodeValidator> bankCodeValidatorProvider,
      Provider<UrlValidator> urlValidatorProvider,
      Provider<BanksMinimum100AccountPaymentValidator> minimum100AccountPaymentValidatorProvider,
      Provider<DeviceIdGetter> deviceIdGetterProvider,
      Provider<TransactionStatusChecker> transactionStatusCheckerProvider,
      Provider<NetworkRequestImpl> networkRequestProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<PayloadToJsonConverter> payloadToJsonConverterProvider,
      Provider<PayloadEncryptor> payloadEncryptorProvider) {
    this.contextProvider = contextProvider;
    this.mViewProvider = mViewProvider;
    this.emailValidatorProvider = emailValidatorProvider;
    this.amountValidatorProvider = amountValidatorProvider;
    this.phoneValidatorProvider = phoneValidatorProvider;
    this.dateOfBirthValidatorProvider = dateOfBirthValidatorProvider;
    this.bvnValidatorProvider = bvnValidatorProvider;
    this.accountNoValidatorProvider = accountNoValidatorProvider;
    this.bankCodeValidatorProvider = bankCodeValidatorProvider;
    this.urlValidatorProvider = urlValidatorProvider;
    this.minimum100AccountPaymentValidatorProvider = minimum100AccountPaymentValidatorProvider;
    this.deviceIdGetterProvider = deviceIdGetterProvider;
    this.transactionStatusCheckerProvider = transactionStatusCheckerProvider;
    this.networkRequestProvider = networkRequestProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.payloadToJsonConverterProvider = payloadToJsonConverterProvider;
    this.payloadEncryptorProvider = payloadEncryptorProvider;
  }

  @Override
  public AccountPresenter get() {
    // Passes the stored providers in the positional order that provideInstance declares, so a new
    // dependency must go in at the same position in the field list, the constructor, create and
    // this call.
    return provideInstance(contextProvider, mViewProvider, emailValidatorProvider, amountValidatorProvider, phoneValidatorProvider, dateOfBirthValidatorProvider, bvnValidatorProvider, accountNoValidatorProvider, bankCodeValidatorProvider, urlValidatorProvider, minimum100AccountPaymentValidatorProvider, deviceIdGetterProvider, transactionStatusCheckerProvider, networkRequestProvider, eventLoggerProvider, payloadToJsonConverterProvider, payloadEncryptorProvider);
  }

  /**
   * Static, so a caller holding the providers can build a presenter without creating a factory
   * first. Each provider's get() is called exactly once per presenter, in parameter order:
   * context, view, then the fifteen field dependencies. Whether two presenters share a validator
   * or helper is decided by those providers, not here.
   */
  public static AccountPresenter provideInstance(Provider<Context> contextProvider, Provider<AccountContract.View> mViewProvider, Provider<EmailValidator> emailValidatorProvider, Provider<AmountValidator> amountValidatorProvider, Provider<PhoneValidator> phoneValidatorProvider, Provider<DateOfBirthValidator> dateOfBirthValidatorProvider, Provider<BvnValidator> bvnValidatorProvider, Provider<AccountNoValidator> accountNoValidatorProvider, Provider<BankCodeValidator> bankCodeValidatorProvider, Provider<UrlValidator> urlValidatorProvider, Provider<BanksMinimum100AccountPaymentValidator> minimum100AccountPaymentValidatorProvider, Provider<DeviceIdGetter> deviceIdGetterProvider, Provider<TransactionStatusChecker> transactionStatusCheckerProvider, Provider<NetworkRequestImpl> networkRequestProvider, Provider<EventLogger> eventLoggerProvider, Provider<PayloadToJsonConverter> payloadToJsonConverterProvider, Provider<PayloadEncryptor> payloadEncryptorProvider) {
    // The constructor receives only the context and view, so it must not rely on the fields set
    // below; they are still at their initial values while it runs.
    AccountPresenter instance = new AccountPresenter(contextProvider.get(), mViewProvider.get());
    // Each following line writes one field through the injector's static setter, which assigns the
    // value directly with no check; the order matches injectMembers there, email validator first
    // and payload encryptor last.
    AccountPresenter_MembersInjector.injectEmailValidator(instance, emailValidatorProvider.get());
    AccountPresenter_MembersInjector.injectAmountValidator(instance, amountValidatorProvider.get());
    AccountPresenter_MembersInjector.injectPhoneValidator(instance, phoneValidatorProvider.get());
    AccountPresenter_MembersInjector.injectDateOfBirthValidator(instance, dateOfBirthValidatorProvider.get());
    AccountPresenter_MembersInjector.injectBvnValidator(instance, bvnValidatorProvider.get());
    AccountPresenter_MembersInjector.injectAccountNoValidator(instance, accountNoValidatorProvider.get());
    AccountPresenter_MembersInjector.injectBankCodeValidator(instance, bankCodeValidatorProvider.get());
    AccountPresenter_MembersInjector.injectUrlValidator(instance, urlValidatorProvider.get());
    AccountPresenter_MembersInjector.injectMinimum100AccountPaymentValidator(instance, minimum100AccountPaymentValidatorProvider.get());
    AccountPresenter_MembersInjector.injectDeviceIdGetter(instance, deviceIdGetterProvider.get());
    AccountPresenter_MembersInjector.injectTransactionStatusChecker(instance, transactionStatusCheckerProvider.get());
    AccountPresenter_MembersInjector.injectNetworkRequest(instance, networkRequestProvider.get());
    AccountPresenter_MembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    AccountPresenter_MembersInjector.injectPayloadToJsonConverter(instance, payloadToJsonConverterProvider.get());
    AccountPresenter_MembersInjector.injectPayloadEncryptor(instance, payloadEncryptorProvider.get());
    // Returned only after all fifteen assignments, so a presenter from this path has every field
    // set to whatever its provider returned.
    return instance;
  }

  /**
   * Equivalent to calling the constructor; the caller must hand over all seventeen providers in
   * this exact order.
   */
  public static AccountPresenter_Factory create(Provider<Context> contextProvider,
      Provider<AccountContract.View> mViewProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<AmountValidator> amountValidatorProvider,
      Provider<PhoneValidator> phoneValidatorProvider,
      Provider<DateOfBirthValidator> dateOfBirthValidatorProvider,
      Provider<BvnValidator> bvnValidatorProvider,
      Provider<AccountNoValidator> accountNoValidatorProvider,
      Provider<BankCodeValidator> bankCodeValidatorProvider,
      Provider<UrlValidator> urlValidatorProvider,
      Provider<BanksMinimum100AccountPaymentValidator> minimum100AccountPaymentValidatorProvider,
      Provider<DeviceIdGetter> deviceIdGetterProvider,
      Provider<TransactionStatusChecker> transactionStatusCheckerProvider,
      Provider<NetworkRequestImpl> networkRequestProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<PayloadToJsonConverter> payloadToJsonConverterProvider,
      Provider<PayloadEncryptor> payloadEncryptorProvider) {
    return new AccountPresenter_Factory(contextProvider, mViewProvider, emailValidatorProvider, amountValidatorProvider, phoneValidatorProvider, dateOfBirthValidatorProvider, bvnValidatorProvider, accountNoValidatorProvider, bankCodeValidatorProvider, urlValidatorProvider, minimum100AccountPaymentValidatorProvider, deviceIdGetterProvider, transactionStatusCheckerProvider, networkRequestProvider, eventLoggerProvider, payloadToJsonConverterProvider, payloadEncryptorProvider);
  }

  /**
   * Builds a presenter from ready values rather than providers and sets none of the fifteen
   * fields. A caller using this path must assign them itself, for instance through injectMembers
   * or the injector's setters, before the presenter relies on them.
   */
  public static AccountPresenter newAccountPresenter(Context context, AccountContract.View mView) {
    return new AccountPresenter(context, mView);
  }
}
