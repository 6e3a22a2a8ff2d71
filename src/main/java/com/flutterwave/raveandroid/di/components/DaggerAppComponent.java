/*
 * Builds and holds the object graph for the payment screens, using Dagger's provider and
 * member-injection helpers. A Builder collects the network, event-logger and Android modules. The
 * constructor turns those modules into cached providers for two Retrofit clients, the API and
 * logging services, Gson, the network request object, a Context and three payload helpers, so each
 * of these exists once per component. Top-level accessors either return those cached objects or
 * create a fresh validator or helper on every call. Each plus method opens an inner per-screen
 * component: it builds a new presenter for one fragment, fills it from the shared providers plus
 * new validators, and then hands it to the fragment.
 */
package com.flutterwave.raveandroid.di.components;

import android.content.Context;

import com.flutterwave.raveandroid.DeviceIdGetter;
import com.flutterwave.raveandroid.PayloadEncryptor;
import com.flutterwave.raveandroid.PayloadEncryptor_Factory;
import com.flutterwave.raveandroid.PayloadToJson;
import com.flutterwave.raveandroid.PayloadToJsonConverter;
import com.flutterwave.raveandroid.PayloadToJsonConverter_Factory;
import com.flutterwave.raveandroid.PayloadToJson_Factory;
import com.flutterwave.raveandroid.PhoneNumberObfuscator;
import com.flutterwave.raveandroid.RavePayActivity;
import com.flutterwave.raveandroid.RavePayActivity_MembersInjector;
import com.flutterwave.raveandroid.TransactionStatusChecker;
import com.flutterwave.raveandroid.WebFragment;
import com.flutterwave.raveandroid.WebFragment_MembersInjector;
import com.flutterwave.raveandroid.account.AccountFragment;
import com.flutterwave.raveandroid.account.AccountFragment_MembersInjector;
import com.flutterwave.raveandroid.account.AccountPresenter;
import com.flutterwave.raveandroid.account.AccountPresenter_Factory;
import com.flutterwave.raveandroid.account.AccountPresenter_MembersInjector;
import com.flutterwave.raveandroid.ach.AchFragment;
import com.flutterwave.raveandroid.ach.AchFragment_MembersInjector;
import com.flutterwave.raveandroid.ach.AchPresenter;
import com.flutterwave.raveandroid.ach.AchPresenter_Factory;
import com.flutterwave.raveandroid.ach.AchPresenter_MembersInjector;
import com.flutterwave.raveandroid.banktransfer.BankTransferFragment;
import com.flutterwave.raveandroid.banktransfer.BankTransferFragment_MembersInjector;
import com.flutterwave.raveandroid.banktransfer.BankTransferPresenter;
import com.flutterwave.raveandroid.banktransfer.BankTransferPresenter_Factory;
import com.flutterwave.raveandroid.banktransfer.BankTransferPresenter_MembersInjector;
import com.flutterwave.raveandroid.barter.BarterFragment;
import com.flutterwave.raveandroid.barter.BarterFragment_MembersInjector;
import com.flutterwave.raveandroid.barter.BarterPresenter;
import com.flutterwave.raveandroid.barter.BarterPresenter_Factory;
import com.flutterwave.raveandroid.barter.BarterPresenter_MembersInjector;
import com.flutterwave.raveandroid.card.CardFragment;
import com.flutterwave.raveandroid.card.CardFragment_MembersInjector;
import com.flutterwave.raveandroid.card.CardPresenter;
import com.flutterwave.raveandroid.card.CardPresenter_Factory;
import com.flutterwave.raveandroid.card.CardPresenter_MembersInjector;
import com.flutterwave.raveandroid.data.ApiService;
import com.flutterwave.raveandroid.data.EventLogger;
import com.flutterwave.raveandroid.data.EventLoggerService;
import com.flutterwave.raveandroid.data.EventLogger_Factory;
import com.flutterwave.raveandroid.data.EventLogger_MembersInjector;
import com.flutterwave.raveandroid.data.NetworkRequestImpl;
import com.flutterwave.raveandroid.data.NetworkRequestImpl_Factory;
import com.flutterwave.raveandroid.data.SharedPrefsRequestImpl;
import com.flutterwave.raveandroid.di.modules.AccountModule;
import com.flutterwave.raveandroid.di.modules.AccountModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.AchModule;
import com.flutterwave.raveandroid.di.modules.AchModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.AndroidModule;
import com.flutterwave.raveandroid.di.modules.AndroidModule_ProvidesContextFactory;
import com.flutterwave.raveandroid.di.modules.BankTransferModule;
import com.flutterwave.raveandroid.di.modules.BankTransferModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.BarterModule;
import com.flutterwave.raveandroid.di.modules.BarterModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.CardModule;
import com.flutterwave.raveandroid.di.modules.CardModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.EventLoggerModule;
import com.flutterwave.raveandroid.di.modules.EventLoggerModule_ProvidesEventLoggerServiceFactory;
import com.flutterwave.raveandroid.di.modules.EventLoggerModule_ProvidesRetrofitFactory;
import com.flutterwave.raveandroid.di.modules.FrancModule;
import com.flutterwave.raveandroid.di.modules.FrancModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.GhanaModule;
import com.flutterwave.raveandroid.di.modules.GhanaModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.MpesaModule;
import com.flutterwave.raveandroid.di.modules.MpesaModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.NetworkModule;
import com.flutterwave.raveandroid.di.modules.NetworkModule_GsonFactory;
import com.flutterwave.raveandroid.di.modules.NetworkModule_ProvidesApiServiceFactory;
import com.flutterwave.raveandroid.di.modules.NetworkModule_ProvidesRetrofitFactory;
import com.flutterwave.raveandroid.di.modules.RwandaModule;
import com.flutterwave.raveandroid.di.modules.RwandaModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.SaBankModule;
import com.flutterwave.raveandroid.di.modules.SaBankModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.UgandaModule;
import com.flutterwave.raveandroid.di.modules.UgandaModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.UkModule;
import com.flutterwave.raveandroid.di.modules.UkModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.UssdModule;
import com.flutterwave.raveandroid.di.modules.UssdModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.WebModule;
import com.flutterwave.raveandroid.di.modules.WebModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.di.modules.ZambiaModule;
import com.flutterwave.raveandroid.di.modules.ZambiaModule_ProvidesContractFactory;
import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyFragment;
import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyFragment_MembersInjector;
import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyPresenter;
import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyPresenter_Factory;
import com.flutterwave.raveandroid.francMobileMoney.FrancMobileMoneyPresenter_MembersInjector;
import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyFragment;
import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyFragment_MembersInjector;
import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyPresenter;
import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyPresenter_Factory;
import com.flutterwave.raveandroid.ghmobilemoney.GhMobileMoneyPresenter_MembersInjector;
import com.flutterwave.raveandroid.mpesa.MpesaFragment;
import com.flutterwave.raveandroid.mpesa.MpesaFragment_MembersInjector;
import com.flutterwave.raveandroid.mpesa.MpesaPresenter;
import com.flutterwave.raveandroid.mpesa.MpesaPresenter_Factory;
import com.flutterwave.raveandroid.mpesa.MpesaPresenter_MembersInjector;
import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyFragment;
import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyFragment_MembersInjector;
import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyPresenter;
import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyPresenter_Factory;
import com.flutterwave.raveandroid.rwfmobilemoney.RwfMobileMoneyPresenter_MembersInjector;
import com.flutterwave.raveandroid.sabankaccount.SaBankAccountFragment;
import com.flutterwave.raveandroid.sabankaccount.SaBankAccountFragment_MembersInjector;
import com.flutterwave.raveandroid.sabankaccount.SaBankAccountPresenter;
import com.flutterwave.raveandroid.sabankaccount.SaBankAccountPresenter_Factory;
import com.flutterwave.raveandroid.sabankaccount.SaBankAccountPresenter_MembersInjector;
import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyFragment;
import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyFragment_MembersInjector;
import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyPresenter;
import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyPresenter_Factory;
import com.flutterwave.raveandroid.ugmobilemoney.UgMobileMoneyPresenter_MembersInjector;
import com.flutterwave.raveandroid.uk.UkFragment;
import com.flutterwave.raveandroid.uk.UkFragment_MembersInjector;
import com.flutterwave.raveandroid.uk.UkPresenter;
import com.flutterwave.raveandroid.uk.UkPresenter_Factory;
import com.flutterwave.raveandroid.uk.UkPresenter_MembersInjector;
import com.flutterwave.raveandroid.ussd.UssdFragment;
import com.flutterwave.raveandroid.ussd.UssdFragment_MembersInjector;
import com.flutterwave.raveandroid.ussd.UssdPresenter;
import com.flutterwave.raveandroid.ussd.UssdPresenter_Factory;
import com.flutterwave.raveandroid.ussd.UssdPresenter_MembersInjector;
import com.flutterwave.raveandroid.validators.AccountNoValidator;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.BankCodeValidator;
import com.flutterwave.raveandroid.validators.BanksMinimum100AccountPaymentValidator;
import com.flutterwave.raveandroid.validators.BanksMinimum100AccountPaymentValidator_Factory;
import com.flutterwave.raveandroid.validators.BanksMinimum100AccountPaymentValidator_MembersInjector;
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
import com.flutterwave.raveandroid.verification.AVSVBVFragment_MembersInjector;
import com.flutterwave.raveandroid.verification.OTPFragment;
import com.flutterwave.raveandroid.verification.OTPFragment_MembersInjector;
import com.flutterwave.raveandroid.verification.PinFragment;
import com.flutterwave.raveandroid.verification.PinFragment_MembersInjector;
import com.flutterwave.raveandroid.verification.web.WebPresenter;
import com.flutterwave.raveandroid.verification.web.WebPresenter_Factory;
import com.flutterwave.raveandroid.verification.web.WebPresenter_MembersInjector;
import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyFragment;
import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyFragment_MembersInjector;
import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyPresenter;
import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyPresenter_Factory;
import com.flutterwave.raveandroid.zmmobilemoney.ZmMobileMoneyPresenter_MembersInjector;
import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import retrofit2.Retrofit;

/**
 * One instance owns one copy of every cached object. Two components made by separate build() calls
 * share none of their Retrofit, Gson, Context or NetworkRequestImpl instances, even when they were
 * built from the same module objects.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached provider for the object that every presenter and every EventLogger in this component
   * receives. It is assembled from both Retrofit providers, the API service, the logging service
   * and Gson, so the first get() here also triggers creation of any of those not yet built.
   */
  private Provider<NetworkRequestImpl> networkRequestImplProvider;

  /**
   * Retrofit from NetworkModule, created on the first get() and reused after that. It is a
   * different object from providesRetrofitProvider2, and NetworkRequestImpl receives both.
   */
  private Provider<Retrofit> providesRetrofitProvider;

  /**
   * Logging service from EventLoggerModule. In the code shown it is passed only into the
   * NetworkRequestImpl factory, so other classes reach it only through that object.
   */
  private Provider<EventLoggerService> providesEventLoggerServiceProvider;

  // Retrofit instance supplied by the event logger module
  private Provider<Retrofit> providesRetrofitProvider2;

  /**
   * ApiService from NetworkModule, cached. Like the logging service, it is handed only to
   * NetworkRequestImpl in this component.
   */
  private Provider<ApiService> providesApiServiceProvider;

  /**
   * Context from AndroidModule, cached. Every presenter except the web presenter receives it as a
   * constructor argument. deviceIdGetter() and sharedManager() also wrap this same Context.
   */
  private Provider<Context> providesContextProvider;

  /**
   * Single Gson for this component. It is shared by NetworkRequestImpl, both payload-to-JSON
   * helpers, every TransactionStatusChecker and SharedPrefsRequestImpl, the card presenter and the
   * gson() accessor.
   */
  private Provider<Gson> gsonProvider;

  /**
   * Cached converter built over the shared Gson. It goes to the account and ACH presenters and to
   * payloadToJsonConverter().
   */
  private Provider<PayloadToJsonConverter> payloadToJsonConverterProvider;

  /**
   * Cached encryptor. The same instance goes to every presenter that takes one, and to
   * payloadEncryptor().
   */
  private Provider<PayloadEncryptor> payloadEncryptorProvider;

  /**
   * Cached helper built over the shared Gson. It goes to the USSD and bank-transfer presenters and
   * to payloadToJson().
   */
  private Provider<PayloadToJson> payloadToJsonProvider;

  /**
   * Reachable only through Builder.build(). That method has already filled in the default modules
   * and rejected a missing AndroidModule, so initialize can read all three builder fields without
   * null checks.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for building a component. A minimal setup is builder().androidModule(m).build(),
   * because the other two modules get defaults.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wraps each module or class factory in DoubleCheck. DoubleCheck calls the underlying factory on
   * the first get() and returns that same object on every later get(), with locking so that
   * concurrent first calls still produce a single instance. No object is created in this method;
   * each one appears on first use.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.providesRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesRetrofitFactory.create(builder.networkModule));
    // Second Retrofit, kept in its own provider. It is passed to NetworkRequestImpl alongside the
    // NetworkModule one in a fixed argument position, so swapping the two would swap which client
    // each role uses.
    this.providesRetrofitProvider2 =
        DoubleCheck.provider(
            EventLoggerModule_ProvidesRetrofitFactory.create(builder.eventLoggerModule));
    this.providesApiServiceProvider =
        DoubleCheck.provider(NetworkModule_ProvidesApiServiceFactory.create(builder.networkModule));
    this.providesEventLoggerServiceProvider =
        DoubleCheck.provider(
            EventLoggerModule_ProvidesEventLoggerServiceFactory.create(builder.eventLoggerModule));
    this.gsonProvider = DoubleCheck.provider(NetworkModule_GsonFactory.create(builder.networkModule));
    // The factory stores the provider fields as they are at this moment. Every provider passed in
    // must therefore be assigned above this line, or the factory would hold null and fail on first
    // get(). That is why both Retrofits, the API service, the logging service and Gson come first.
    this.networkRequestImplProvider =
        DoubleCheck.provider(
            NetworkRequestImpl_Factory.create(
                providesRetrofitProvider,
                providesRetrofitProvider2,
                providesApiServiceProvider,
                providesEventLoggerServiceProvider,
                gsonProvider));
    // The Context provider depends on nothing else here, so its position carries no ordering need.
    // It is read only by accessors and subcomponents after construction ends.
    this.providesContextProvider =
        DoubleCheck.provider(AndroidModule_ProvidesContextFactory.create(builder.androidModule));
    // Placed after gsonProvider for the same reason as NetworkRequestImpl: the factory captures
    // the Gson provider field, which must already be set. The same rule applies to
    // payloadToJsonProvider below.
    this.payloadToJsonConverterProvider =
        DoubleCheck.provider(PayloadToJsonConverter_Factory.create(gsonProvider));
    // PayloadEncryptor_Factory.create() takes no arguments, so the encryptor has no inputs from
    // this graph.
    this.payloadEncryptorProvider = DoubleCheck.provider(PayloadEncryptor_Factory.create());
    this.payloadToJsonProvider = DoubleCheck.provider(PayloadToJson_Factory.create(gsonProvider));
  }

  /**
   * Returns the cached instance. The first call builds it, together with the Retrofit, service and
   * Gson objects it needs. Later calls return that same object.
   */
  @Override
  public NetworkRequestImpl networkImpl() {
    return networkRequestImplProvider.get();
  }

  /**
   * Each call creates a new subcomponent that holds the given module and throws
   * NullPointerException for a null module. Because the subcomponent is an inner class, it reads
   * this component's providers, so its presenters share this component's cached objects. The same
   * holds for every plus method below.
   */
  @Override
  public AccountComponent plus(AccountModule accountModule) {
    return new AccountComponentImpl(accountModule);
  }

  @Override
  public UssdComponent plus(UssdModule ussdModule) {
    return new UssdComponentImpl(ussdModule);
  }

  @Override
  public ZambiaComponent plus(ZambiaModule zambiaModule) {
    return new ZambiaComponentImpl(zambiaModule);
  }

  @Override
  public CardComponent plus(CardModule cardModule) {
    return new CardComponentImpl(cardModule);
  }

  @Override
  public BankTransferComponent plus(BankTransferModule bankTransferModule) {
    return new BankTransferComponentImpl(bankTransferModule);
  }

  @Override
  public UgandaComponent plus(UgandaModule ugandaModule) {
    return new UgandaComponentImpl(ugandaModule);
  }

  @Override
  public MpesaComponent plus(MpesaModule mpesaModule) {
    return new MpesaComponentImpl(mpesaModule);
  }

  @Override
  public FrancComponent plus(FrancModule francModule) {
    return new FrancComponentImpl(francModule);
  }

  @Override
  public GhanaComponent plus(GhanaModule ghanaModule) {
    return new GhanaComponentImpl(ghanaModule);
  }

  @Override
  public RwandaComponent plus(RwandaModule rwandaModule) {
    return new RwandaComponentImpl(rwandaModule);
  }

  @Override
  public UkComponent plus(UkModule ukModule) {
    return new UkComponentImpl(ukModule);
  }

  @Override
  public BarterComponent plus(BarterModule barterModule) {
    return new BarterComponentImpl(barterModule);
  }

  /**
   * This subcomponent serves the WebFragment in the verification.web package. The top-level
   * WebFragment is handled instead by inject(WebFragment) in this class.
   */
  @Override
  public WebComponent plus(WebModule webModule) {
    return new WebComponentImpl(webModule);
  }

  @Override
  public AchComponent plus(AchModule achModule) {
    return new AchComponentImpl(achModule);
  }

  @Override
  public SaBankComponent plus(SaBankModule saBankModule) {
    return new SaBankComponentImpl(saBankModule);
  }

  /**
   * Returns the same Gson on every call, the one also held by NetworkRequestImpl and the payload
   * helpers.
   */
  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  /**
   * Creates a new EventLogger on every call, then sets its network request to the single cached
   * NetworkRequestImpl. For example, two calls give two distinct loggers that both send through
   * the same object.
   */
  @Override
  public EventLogger eventLogger() {
    // The logger is created with no constructor arguments. It lacks its network request until
    // injectEventLogger runs on the next line, so it must not be returned before that step.
    EventLogger eventLogger = EventLogger_Factory.newEventLogger();
    injectEventLogger(eventLogger);
    return eventLogger;
  }

  /**
   * From here to urlValidator, apart from the providers noted, nothing is cached. For example,
   * calling amountValidator() twice yields two distinct AmountValidator objects.
   */
  @Override
  public AmountValidator amountValidator() {
    return new AmountValidator();
  }

  @Override
  public BvnValidator bvnValidator() {
    return new BvnValidator();
  }

  @Override
  public DateOfBirthValidator dateOfBirthValidator() {
    return new DateOfBirthValidator();
  }

  @Override
  public EmailValidator emailValidator() {
    return new EmailValidator();
  }

  @Override
  public PhoneValidator phoneValidator() {
    return new PhoneValidator();
  }

  @Override
  public NetworkValidator networkValidator() {
    return new NetworkValidator();
  }

  @Override
  public BankCodeValidator bankCodeValidator() {
    return new BankCodeValidator();
  }

  @Override
  public AccountNoValidator accountNoValidator() {
    return new AccountNoValidator();
  }

  @Override
  public CardNoValidator cardNoValidator() {
    return new CardNoValidator();
  }

  @Override
  public CardExpiryValidator cardExpiryValidator() {
    return new CardExpiryValidator();
  }

  @Override
  public CvvValidator cvvValidator() {
    return new CvvValidator();
  }

  /**
   * Returns a new DeviceIdGetter on every call, but each one wraps the same cached Context.
   */
  @Override
  public DeviceIdGetter deviceIdGetter() {
    return new DeviceIdGetter(providesContextProvider.get());
  }

  @Override
  public PhoneNumberObfuscator phoneNumberObfuscator() {
    return new PhoneNumberObfuscator();
  }

  /**
   * Returns a new SharedPrefsRequestImpl on every call, built over the same cached Context and
   * Gson. The card, ACH and SaBank presenters therefore each hold their own instance.
   */
  @Override
  public SharedPrefsRequestImpl sharedManager() {
    return new SharedPrefsRequestImpl(providesContextProvider.get(), gsonProvider.get());
  }

  /**
   * Returns a new checker on every call over the shared Gson. The account, card, ACH and SaBank
   * presenters each receive one.
   */
  @Override
  public TransactionStatusChecker transactionStatusChecker() {
    return new TransactionStatusChecker(gsonProvider.get());
  }

  @Override
  public UrlValidator urlValidator() {
    return new UrlValidator();
  }

  /**
   * Unlike the validators, this accessor and the two below return cached instances. Every caller
   * shares one converter, one encryptor and one payload-to-JSON helper.
   */
  @Override
  public PayloadToJsonConverter payloadToJsonConverter() {
    return payloadToJsonConverterProvider.get();
  }

  @Override
  public PayloadEncryptor payloadEncryptor() {
    return payloadEncryptorProvider.get();
  }

  @Override
  public PayloadToJson payloadToJson() {
    return payloadToJsonProvider.get();
  }

  /**
   * Creates a new validator through its constructor with one new BankCodeValidator. It then sets
   * the validator's bankCodeValidator member with a second, separate BankCodeValidator. Each call
   * returns a new validator that has passed through both steps.
   */
  @Override
  public BanksMinimum100AccountPaymentValidator minimum100AccountPaymentValidator() {
    return injectBanksMinimum100AccountPaymentValidator(
        BanksMinimum100AccountPaymentValidator_Factory.newBanksMinimum100AccountPaymentValidator(
            new BankCodeValidator()));
  }

  /**
   * Member injection for objects this component does not construct. Each of the five inject
   * methods here sets only a logger, and each call supplies a fresh EventLogger from
   * eventLogger().
   */
  @Override
  public void inject(RavePayActivity ravePayActivity) {
    injectRavePayActivity(ravePayActivity);
  }

  /**
   * This is the WebFragment imported from the root package. The one in verification.web has a
   * different type and goes through WebComponent.
   */
  @Override
  public void inject(WebFragment webFragment) {
    injectWebFragment(webFragment);
  }

  @Override
  public void inject(AVSVBVFragment avsvbvFragment) {
    injectAVSVBVFragment(avsvbvFragment);
  }

  @Override
  public void inject(OTPFragment otpFragment) {
    injectOTPFragment(otpFragment);
  }

  @Override
  public void inject(PinFragment pinFragment) {
    injectPinFragment(pinFragment);
  }

  /**
   * Sets the logger's network request to the cached NetworkRequestImpl and returns the same
   * instance, so eventLogger() can finish setting it up before returning it.
   */
  private EventLogger injectEventLogger(EventLogger instance) {
    EventLogger_MembersInjector.injectNetworkRequest(instance, networkRequestImplProvider.get());
    return instance;
  }

  /**
   * Sets the bankCodeValidator member after construction and returns the instance, so callers can
   * wrap the constructor call directly.
   */
  private BanksMinimum100AccountPaymentValidator
      injectBanksMinimum100AccountPaymentValidator(
          BanksMinimum100AccountPaymentValidator instance) {
    BanksMinimum100AccountPaymentValidator_MembersInjector.injectBankCodeValidator(
        instance, new BankCodeValidator());
    return instance;
  }

  /**
   * The activity gets its own EventLogger. That logger is separate from the loggers held by
   * fragments and presenters, though all of them send through one NetworkRequestImpl.
   */
  private RavePayActivity injectRavePayActivity(RavePayActivity instance) {
    RavePayActivity_MembersInjector.injectEventLogger(instance, eventLogger());
    return instance;
  }

  private WebFragment injectWebFragment(WebFragment instance) {
    WebFragment_MembersInjector.injectLogger(instance, eventLogger());
    return instance;
  }

  private AVSVBVFragment injectAVSVBVFragment(AVSVBVFragment instance) {
    AVSVBVFragment_MembersInjector.injectLogger(instance, eventLogger());
    return instance;
  }

  private OTPFragment injectOTPFragment(OTPFragment instance) {
    OTPFragment_MembersInjector.injectLogger(instance, eventLogger());
    return instance;
  }

  private PinFragment injectPinFragment(PinFragment instance) {
    PinFragment_MembersInjector.injectLogger(instance, eventLogger());
    return instance;
  }

  /**
   * Collects the three modules before the component exists. Each setter replaces any earlier value
   * and returns this, so setters can be chained in any order.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private EventLoggerModule eventLoggerModule;

    private AndroidModule androidModule;

    /**
     * Private, so a Builder can only be obtained from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Objects.requireNonNull throws NullPointerException at once for a null module. The failure
     * therefore appears at the setter call, not later inside build().
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Objects.requireNonNull(networkModule);
      return this;
    }

    public Builder eventLoggerModule(EventLoggerModule eventLoggerModule) {
      this.eventLoggerModule = Objects.requireNonNull(eventLoggerModule);
      return this;
    }

    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Objects.requireNonNull(androidModule);
      return this;
    }

    /**
     * Fills in default NetworkModule and EventLoggerModule instances when none was set.
     * AndroidModule has no default. For example, builder().build() with no setters throws
     * IllegalStateException, whose message is AndroidModule's canonical name followed by " must be
     * set". Calling build() again makes a second component with its own caches, but one that
     * reuses the same module objects.
     */
    public AppComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (eventLoggerModule == null) {
        this.eventLoggerModule = new EventLoggerModule();
      }
      if (androidModule == null) {
        throw new IllegalStateException(AndroidModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }

  /**
   * Non-static inner class, so it reads the enclosing component's providers directly. Every
   * AccountFragment injected through one instance uses the same module but gets its own new
   * presenter.
   */
  public final class AccountComponentImpl implements AccountComponent {
    public AccountModule accountModule;

    private AccountComponentImpl(AccountModule accountModule) {
      // Rejects a null module with NullPointerException before any fragment is injected, so
      // injectAccountFragment can pass accountModule without a check.
      Objects.requireNonNull(accountModule);
      this.accountModule = accountModule;
    }

    @Override
    public void inject(AccountFragment accountFragment) {
      injectAccountFragment(accountFragment);
    }

    /**
     * Builds the presenter from the cached Context and the contract obtained from accountModule.
     * It then sets each dependency, and only after that hands the presenter to the fragment, so
     * the fragment receives a fully populated presenter. Each call creates another presenter.
     */
    private AccountFragment injectAccountFragment(AccountFragment instance) {
      AccountPresenter presenter = AccountPresenter_Factory.newAccountPresenter(providesContextProvider.get(),
          AccountModule_ProvidesContractFactory.proxyProvidesContract(accountModule));
      // The validators created from here on are new for this presenter. The network request,
      // payload converter and encryptor below are the component-wide cached instances.
      AccountPresenter_MembersInjector.injectEmailValidator(presenter, new EmailValidator());
      AccountPresenter_MembersInjector.injectAmountValidator(presenter, new AmountValidator());
      AccountPresenter_MembersInjector.injectPhoneValidator(presenter, new PhoneValidator());
      AccountPresenter_MembersInjector.injectDateOfBirthValidator(presenter, new DateOfBirthValidator());
      AccountPresenter_MembersInjector.injectBvnValidator(presenter, new BvnValidator());
      AccountPresenter_MembersInjector.injectAccountNoValidator(presenter, new AccountNoValidator());
      AccountPresenter_MembersInjector.injectBankCodeValidator(presenter, new BankCodeValidator());
      AccountPresenter_MembersInjector.injectUrlValidator(presenter, new UrlValidator());
      // Uses the outer accessor, so this presenter gets its own
      // BanksMinimum100AccountPaymentValidator, populated through both its constructor and member
      // injection.
      AccountPresenter_MembersInjector.injectMinimum100AccountPaymentValidator(presenter,
          minimum100AccountPaymentValidator());
      AccountPresenter_MembersInjector.injectDeviceIdGetter(presenter, deviceIdGetter());
      AccountPresenter_MembersInjector.injectTransactionStatusChecker(presenter,
          transactionStatusChecker());
      AccountPresenter_MembersInjector.injectNetworkRequest(presenter,
          networkRequestImplProvider.get());
      // A new EventLogger, separate from any logger held by the fragment or activity, but sending
      // through the same NetworkRequestImpl.
      AccountPresenter_MembersInjector.injectEventLogger(presenter, eventLogger());
      AccountPresenter_MembersInjector.injectPayloadToJsonConverter(presenter,
          payloadToJsonConverterProvider.get());
      AccountPresenter_MembersInjector.injectPayloadEncryptor(presenter,
          payloadEncryptorProvider.get());
      AccountFragment_MembersInjector.injectPresenter(instance, presenter);
      return instance;
    }
  }

  /**
   * Follows the same pattern as the account subcomponent. Its presenter takes payloadToJson rather
   * than the converter, and AmountValidator is its only validator.
   */
  public final class UssdComponentImpl implements UssdComponent {
    public UssdModule ussdModule;

    private UssdComponentImpl(UssdModule ussdModule) {
      Objects.requireNonNull(ussdModule);
      this.ussdModule = ussdModule;
    }

    @Override
    public void inject(UssdFragment ussdFragment) {
      injectUssdFragment(ussdFragment);
    }

    /**
     * The presenter is completed in full before injectPresenter runs. Moving that call earlier
     * would hand the fragment a presenter whose members are still unset.
     */
    private UssdFragment injectUssdFragment(UssdFragment instance) {
      UssdPresenter presenter = UssdPresenter_Factory.newUssdPresenter(providesContextProvider.get(),
          UssdModule_ProvidesContractFactory.proxyProvidesContract(ussdModule));
      UssdPresenter_MembersInjector.injectEventLogger(presenter, eventLogger());
      UssdPresenter_MembersInjector.injectAmountValidator(presenter, new AmountValidator());
      UssdPresenter_MembersInjector.injectPayloadToJson(presenter, payloadToJsonProvider.get());
      UssdPresenter_MembersInjector.injectPayloadEncryptor(presenter, payloadEncryptorProvider.get());
      UssdPresenter_MembersInjector.injectDeviceIdGetter(presenter, deviceIdGetter());
      UssdPresenter_MembersInjector.injectNetworkRequest(presenter, networkRequestImplProvider.get());
      UssdFragment_MembersInjector.injectPresenter(instance, presenter);
      return instance;
    }
  }

  /**
   * Differs from the Uganda and Rwanda subcomponents only in that its presenter also receives a
   * NetworkValidator.
   */
  public final class ZambiaComponentImpl implements ZambiaComponent {
    public ZambiaModule zambiaModule;

    private ZambiaComponentImpl(ZambiaModule zambiaModule) {
      Objects.requireNonNull(zambiaModule);
      this.zambiaModule = zambiaModule;
    }

    @Override
    public void inject(ZmMobileMoneyFragment zmMobileMoneyFragment) {
      injectZmMobileMoneyFragment(zmMobileMoneyFragment);
    }

    /**
     * Validators are new per presenter. The NetworkRequestImpl and PayloadEncryptor are the
     * component's cached ones, so several Zambia presenters share them.
     */
    private ZmMobileMoneyFragment injectZmMobileMoneyFragment(ZmMobileMoneyFragment instance) {
      ZmMobileMoneyPresenter presenter = ZmMobileMoneyPresenter_Factory.newZmMobileMoneyPresenter(
          providesContextProvider.get(),
          ZambiaModule_ProvidesContractFactory.proxyProvidesContract(zambiaModule));
      ZmMobileMoneyPresenter_MembersInjector.injectNetworkRequest(presenter,
          networkRequestImplProvider.get());
      ZmMobileMoneyPresenter_MembersInjector.injectAmountValidator(presenter, new AmountValidator());
      ZmMobileMoneyPresenter_MembersInjector.injectPhoneValidator(presenter, new PhoneValidator());
      ZmMobileMoneyPresenter_MembersInjector.injectNetworkValidator(presenter, new NetworkValidator());
      ZmMobileMoneyPresenter_MembersInjector.injectDeviceIdGetter(presenter, deviceIdGetter());
      ZmMobileMoneyPresenter_MembersInjector.injectPayloadEncryptor(presenter,
          payloadEncryptorProvider.get());
      ZmMobileMoneyPresenter_MembersInjector.injectEventLogger(presenter, eventLogger());
      ZmMobileMoneyFragment_MembersInjector.injectPresenter(instance, presenter);
      return instance;
    }
  }

  public final class CardComponentImpl implements CardComponent {
    public CardModule cardModule;

    private CardComponentImpl(CardModule cardModule) {
      Objects.requireNonNull(cardModule);
      this.cardModule = cardModule;
    }

    @Override
    public void inject(CardFragment cardFragment) {
      injectCardFragment(cardFragment);
    }

    private CardFragment injectCardFragment(CardFragment instance) {
      CardPresenter presenter = CardPresenter_Factory.newCardPresenter(providesContextProvider.get(),
          CardModule_ProvidesContractFactory.proxyProvidesContract(cardModule));
      CardPresenter_MembersInjector.injectEventLogger(presenter, eventLogger());
      CardPresenter_MembersInjector.injectNetworkRequest(presenter, networkRequestImplProvider.get());
      CardPresenter_MembersInjector.injectAmountValidator(presenter, new AmountValidator());
      CardPresenter_MembersInjector.injectCvvValidator(presenter, new CvvValidator());
      CardPresenter_MembersInjector.injectEmailValidator(presenter, new EmailValidator());
      CardPresenter_MembersInjector.injectCardExpiryValidator(presenter, new CardExpiryValidator());
      CardPresenter_MembersInjector.injectCardNoValidator(presenter, new CardNoValidator());
      CardPresenter_MembersInjector.injectDeviceIdGetter(presenter, deviceIdGetter());
      CardPresenter_MembersInjector.injectPhoneNumberObfuscator(presenter, new PhoneNumberObfuscator());
      CardPresenter_MembersInjector.injectTransactionStatusChecker(presenter,
          transactionStatusChecker());
      CardPresenter_MembersInjector.injectPayloadEncryptor(presenter, payloadEncryptorProvider.get());
      // sharedManager() builds a fresh SharedPrefsRequestImpl, so this presenter does not share
      // one with the ACH or SaBank presenters. The Gson on the next line is, however, the shared
      // instance.
      CardPresenter_MembersInjector.injectSharedManager(presenter, sharedManager());
      CardPresenter_MembersInjector.injectGson(presenter, gsonProvider.get());
      CardFragment_MembersInjector.injectPresenter(instance, presenter);
      return instance;
    }
  }

  /**
   * Its presenter takes payloadToJson and the encryptor, and AmountValidator is its only
   * validator.
   */
  public final class BankTransferComponentImpl implements BankTransferComponent {
    public BankTransferModule bankTransferModule;

    private BankTransferComponentImpl(BankTransferModule bankTransferModule) {
      Objects.requireNonNull(bankTransferModule);
      this.bankTransferModule = bankTransferModule;
    }

    @Override
    public void inject(BankTransferFragment bankTransferFragment) {
      injectBankTransferFragment(bankTransferFragment);
    }

    /**
     * The presenter receives both payload helpers from the cached providers, so it shares them
     * with the USSD presenter and any other bank-transfer presenters.
     */
    private BankTransferFragment injectBankTransferFragment(BankTransferFragment instance) {
      BankTransferPresenter presenter =
          BankTransferPresenter_Factory.newBankTransferPresenter(providesContextProvider.get(),
              BankTransferModule_ProvidesContractFactory.proxyProvidesContract(bankTransferModule));
      BankTransferPresenter_MembersInjector.injectEventLogger(presenter, eventLogger());
      BankTransferPresenter_MembersInjector.injectAmountValidator(presenter, new AmountValidator());
      BankTransferPresenter_MembersInjector.injectNetworkRequest(presenter,
          networkRequestImplProvider.get());
      BankTransferPresenter_MembersInjector.injectDeviceIdGetter(presenter, deviceIdGetter());
      BankTransferPresenter_MembersInjector.injectPayloadToJson(presenter, payloadToJsonProvider.get());
      BankTransferPresenter_MembersInjector.injectPayloadEncryptor(presenter,
          payloadEncryptorProvider.get());
      BankTransferFragment_MembersInjector.injectPresenter(instance, presenter);
      return instance;
    }
  }

  /**
   * Its presenter takes amount and phone validators but no NetworkValidator. The Mpesa, Franc and
   * Rwanda subcomponents have the same setup.
   */
  public final class UgandaComponentImpl implements UgandaComponent {
    public UgandaModule ugandaModule;

    private UgandaComponentImpl(UgandaModule ugandaModule) {
      Objects.requireNonNull(ugandaModule);
      this.ugandaModule = ugandaModule;
    }

    @Override
    public void inject(UgMobileMoneyFragment ugMobileMoneyFragment) {
      injectUgMobileMoneyFragment(ugMobileMoneyFragment);
    }

    private UgMobileMoneyFragment injectUgMobileMoneyFragment(UgMobileMoneyFragment instance) {
      UgMobileMoneyPresenter presenter = UgMobileMoneyPresenter_Factory.newUgMobileMoneyPresenter(
          providesContextProvider.get(),
          UgandaModule_ProvidesContractFactory.proxyProvidesContract(ugandaModule));
      UgMobileMoneyPresenter_MembersInjector.injectEventLogger(presenter, eventLogger());
      UgMobileMoneyPresenter_MembersInjector.injectNetworkRequest(presenter,
          networkRequestImplProvider.get());
      UgMobileMoneyPresenter_MembersInjector.injectAmountValidator(presenter, new AmountValidator());
      UgMobileMoneyPresenter_MembersInjector.injectPhoneValidator(presenter, new PhoneValidator());
      UgMobileMoneyPresenter_MembersInjector.injectDeviceIdGetter(presenter, deviceIdGetter());
      UgMobileMoneyPresenter_MembersInjector.injectPayloadEncryptor(presenter,
          payloadEncryptorProvider.get());
      UgMobileMoneyFragment_MembersInjector.injectPresenter(instance, presenter);
      return instance;
    }
  }

  /**
   * The presenter's wiring matches the Uganda one; only the types and the contract source differ.
   */
  public final class MpesaComponentImpl implements MpesaComponent {
    public MpesaModule mpesaModule;

    private MpesaComponentImpl(MpesaModule mpesaModule) {
      Objects.requireNonNull(mpesaModule);
      this.mpesaModule = mpesaModule;
    }

    @Override
    public void inject(MpesaFragment mpesaFragment) {
      injectMpesaFragment(mpesaFragment);
    }

    private MpesaFragment injectMpesaFragment(MpesaFragment instance) {
      MpesaPresenter presenter = MpesaPresenter_Factory.newMpesaPresenter(providesContextProvider.get(),
          MpesaModule_ProvidesContractFactory.proxyProvidesContract(mpesaModule));
      MpesaPresenter_MembersInjector.injectEventLogger(presenter, eventLogger());
      MpesaPresenter_MembersInjector.injectNetworkRequest(presenter, networkRequestImplProvider.get());
      MpesaPresenter_MembersInjector.injectAmountValidator(presenter, new AmountValidator());
      MpesaPresenter_MembersInjector.injectPhoneValidator(presenter, new PhoneValidator());
      MpesaPresenter_MembersInjector.injectDeviceIdGetter(presenter, deviceIdGetter());
      MpesaPresenter_MembersInjector.injectPayloadEncryptor(presenter, payloadEncryptorProvider.get());
      MpesaFragment_MembersInjector.injectPresenter(instance, presenter);
      return instance;
    }
  }

  /**
   * The presenter's wiring matches the Uganda one; only the types and the contract source differ.
   */
  public final class FrancComponentImpl implements FrancComponent {
    public FrancModule francModule;

    private FrancComponentImpl(FrancModule francModule) {
      Objects.requireNonNull(francModule);
      this.francModule = francModule;
    }

    @Override
    public void inject(FrancMobileMoneyFragment francMobileMoneyFragment) {
      injectFrancMobileMoneyFragment(francMobileMoneyFragment);
    }

    private FrancMobileMoneyFragment injectFrancMobileMoneyFragment(
        FrancMobileMoneyFragment instance) {
      FrancMobileMoneyPresenter presenter = FrancMobileMoneyPresenter_Factory.newFrancMobileMoneyPresenter(
          providesContextProvider.get(),
          FrancModule_ProvidesContractFactory.proxyProvidesContract(francModule));
      FrancMobileMoneyPresenter_MembersInjector.injectEventLogger(presenter, eventLogger());
      FrancMobileMoneyPresenter_MembersInjector.injectNetworkRequest(presenter,
          networkRequestImplProvider.get());
      FrancMobileMoneyPresenter_MembersInjector.injectAmountValidator(presenter, new AmountValidator());
      FrancMobileMoneyPresenter_MembersInjector.injectPhoneValidator(presenter, new PhoneValidator());
      FrancMobileMoneyPresenter_MembersInjector.injectDeviceIdGetter(presenter, deviceIdGetter());
      FrancMobileMoneyPresenter_MembersInjector.injectPayloadEncryptor(presenter,
          payloadEncryptorProvider.get());
      FrancMobileMoneyFragment_MembersInjector.injectPresenter(instance, presenter);
      return instance;
    }
  }

  /**
   * Like the Zambia subcomponent, its presenter gets a NetworkValidator in addition to the phone
   * and amount validators.
   */
  public final class GhanaComponentImpl implements GhanaComponent {
    public GhanaModule ghanaModule;

    private GhanaComponentImpl(GhanaModule ghanaModule) {
      Objects.requireNonNull(ghanaModule);
      this.ghanaModule = ghanaModule;
    }

    @Override
    public void inject(GhMobileMoneyFragment ghMobileMoneyFragment) {
      injectGhMobileMoneyFragment(ghMobileMoneyFragment);
    }

    private GhMobileMoneyFragment injectGhMobileMoneyFragment(GhMobileMoneyFragment instance) {
      GhMobileMoneyPresenter presenter = GhMobileMoneyPresenter_Factory.newGhMobileMoneyPresenter(
          providesContextProvider.get(),
          GhanaModule_ProvidesContractFactory.proxyProvidesContract(ghanaModule));
      GhMobileMoneyPresenter_MembersInjector.injectEventLogger(presenter, eventLogger());
      GhMobileMoneyPresenter_MembersInjector.injectNetworkRequest(presenter,
          networkRequestImplProvider.get());
      GhMobileMoneyPresenter_MembersInjector.injectAmountValidator(presenter, new AmountValidator());
      GhMobileMoneyPresenter_MembersInjector.injectPhoneValidator(presenter, new PhoneValidator());
      GhMobileMoneyPresenter_MembersInjector.injectNetworkValidator(presenter, new NetworkValidator());
      GhMobileMoneyPresenter_MembersInjector.injectDeviceIdGetter(presenter, deviceIdGetter());
      GhMobileMoneyPresenter_MembersInjector.injectPayloadEncryptor(presenter,
          payloadEncryptorProvider.get());
      GhMobileMoneyFragment_MembersInjector.injectPresenter(instance, presenter);
      return instance;
    }
  }

  /**
   * The presenter's wiring matches the Uganda one; only the types and the contract source differ.
   */
  public final class RwandaComponentImpl implements RwandaComponent {
    public RwandaModule rwandaModule;

    private RwandaComponentImpl(RwandaModule rwandaModule) {
      Objects.requireNonNull(rwandaModule);
      this.rwandaModule = rwandaModule;
    }

    @Override
    public void inject(RwfMobileMoneyFragment rwfMobileMoneyFragment) {
      injectRwfMobileMoneyFragment(rwfMobileMoneyFragment);
    }

    private RwfMobileMoneyFragment injectRwfMobileMoneyFragment(RwfMobileMoneyFragment instance) {
      RwfMobileMoneyPresenter presenter = RwfMobileMoneyPresenter_Factory.newRwfMobileMoneyPresenter(
          providesContextProvider.get(),
          RwandaModule_ProvidesContractFactory.proxyProvidesContract(rwandaModule));
      RwfMobileMoneyPresenter_MembersInjector.injectEventLogger(presenter, eventLogger());
      RwfMobileMoneyPresenter_MembersInjector.injectNetworkRequest(presenter,
          networkRequestImplProvider.get());
      RwfMobileMoneyPresenter_MembersInjector.injectAmountValidator(presenter, new AmountValidator());
      RwfMobileMoneyPresenter_MembersInjector.injectPhoneValidator(presenter, new PhoneValidator());
      RwfMobileMoneyPresenter_MembersInjector.injectDeviceIdGetter(presenter, deviceIdGetter());
      RwfMobileMoneyPresenter_MembersInjector.injectPayloadEncryptor(presenter,
          payloadEncryptorProvider.get());
      RwfMobileMoneyFragment_MembersInjector.injectPresenter(instance, presenter);
      return instance;
    }
  }

  /**
   * Its presenter gets no phone or network validator, only the amount check, plus the shared
   * network request and encryptor.
   */
  public final class UkComponentImpl implements UkComponent {
    public UkModule ukModule;

    private UkComponentImpl(UkModule ukModule) {
      Objects.requireNonNull(ukModule);
      this.ukModule = ukModule;
    }

    @Override
    public void inject(UkFragment ukFragment) {
      injectUkFragment(ukFragment);
    }

    private UkFragment injectUkFragment(UkFragment instance) {
      UkPresenter presenter = UkPresenter_Factory.newUkPresenter(providesContextProvider.get(),
          UkModule_ProvidesContractFactory.proxyProvidesContract(ukModule));
      UkPresenter_MembersInjector.injectEventLogger(presenter, eventLogger());
      UkPresenter_MembersInjector.injectNetworkRequest(presenter, networkRequestImplProvider.get());
      UkPresenter_MembersInjector.injectAmountValidator(presenter, new AmountValidator());
      UkPresenter_MembersInjector.injectDeviceIdGetter(presenter, deviceIdGetter());
      UkPresenter_MembersInjector.injectPayloadEncryptor(presenter, payloadEncryptorProvider.get());
      UkFragment_MembersInjector.injectPresenter(instance, presenter);
      return instance;
    }
  }

  /**
   * The method below sets no EventLogger on the barter presenter, unlike most other presenters in
   * this component.
   */
  public final class BarterComponentImpl implements BarterComponent {
    public BarterModule barterModule;

    private BarterComponentImpl(BarterModule barterModule) {
      Objects.requireNonNull(barterModule);
      this.barterModule = barterModule;
    }

    @Override
    public void inject(BarterFragment barterFragment) {
      injectBarterFragment(barterFragment);
    }

    private BarterFragment injectBarterFragment(BarterFragment instance) {
      BarterPresenter presenter = BarterPresenter_Factory.newBarterPresenter(providesContextProvider.get(),
          BarterModule_ProvidesContractFactory.proxyProvidesContract(barterModule));
      BarterPresenter_MembersInjector.injectNetworkRequest(presenter, networkRequestImplProvider.get());
      BarterPresenter_MembersInjector.injectAmountValidator(presenter, new AmountValidator());
      BarterPresenter_MembersInjector.injectDeviceIdGetter(presenter, deviceIdGetter());
      BarterPresenter_MembersInjector.injectPayloadEncryptor(presenter, payloadEncryptorProvider.get());
      BarterFragment_MembersInjector.injectPresenter(instance, presenter);
      return instance;
    }
  }

  /**
   * Serves the verification.web WebFragment, whose presenter needs neither Context nor validators.
   */
  public final class WebComponentImpl implements WebComponent {
    public WebModule webModule;

    private WebComponentImpl(WebModule webModule) {
      Objects.requireNonNull(webModule);
      this.webModule = webModule;
    }

    @Override
    public void inject(
        com.flutterwave.raveandroid.verification.web.WebFragment webFragment) {
      injectWebFragment(webFragment);
    }

    /**
     * Shares its name with the outer injectWebFragment but takes the verification.web WebFragment
     * type. Because this inner class declares the name, the call in inject above resolves only to
     * this method.
     */
    private com.flutterwave.raveandroid.verification.web.WebFragment injectWebFragment(
        com.flutterwave.raveandroid.verification.web.WebFragment instance) {
      // Built from the contract alone. Its single injected member is the shared
      // NetworkRequestImpl.
      WebPresenter presenter = WebPresenter_Factory.newWebPresenter(
          WebModule_ProvidesContractFactory.proxyProvidesContract(webModule));
      WebPresenter_MembersInjector.injectNetworkRequest(presenter, networkRequestImplProvider.get());
      com.flutterwave.raveandroid.verification.web.WebFragment_MembersInjector.injectPresenter(
          instance, presenter);
      return instance;
    }
  }

  /**
   * Its presenter combines a SharedPrefsRequestImpl, a TransactionStatusChecker and the cached
   * payload converter.
   */
  public final class AchComponentImpl implements AchComponent {
    public AchModule achModule;

    private AchComponentImpl(AchModule achModule) {
      Objects.requireNonNull(achModule);
      this.achModule = achModule;
    }

    @Override
    public void inject(AchFragment achFragment) {
      injectAchFragment(achFragment);
    }

    private AchFragment injectAchFragment(AchFragment instance) {
      AchPresenter presenter = AchPresenter_Factory.newAchPresenter(providesContextProvider.get(),
          AchModule_ProvidesContractFactory.proxyProvidesContract(achModule));
      // sharedManager() and transactionStatusChecker() each create a new object per call. Only the
      // converter, encryptor and network request are shared with other presenters.
      AchPresenter_MembersInjector.injectSharedMgr(presenter, sharedManager());
      AchPresenter_MembersInjector.injectEventLogger(presenter, eventLogger());
      AchPresenter_MembersInjector.injectAmountValidator(presenter, new AmountValidator());
      AchPresenter_MembersInjector.injectNetworkRequest(presenter, networkRequestImplProvider.get());
      AchPresenter_MembersInjector.injectTransactionStatusChecker(presenter,
          transactionStatusChecker());
      AchPresenter_MembersInjector.injectDeviceIdGetter(presenter, deviceIdGetter());
      AchPresenter_MembersInjector.injectPayloadToJsonConverter(presenter,
          payloadToJsonConverterProvider.get());
      AchPresenter_MembersInjector.injectPayloadEncryptor(presenter, payloadEncryptorProvider.get());
      AchFragment_MembersInjector.injectPresenter(instance, presenter);
      return instance;
    }
  }

  /**
   * Its presenter receives a SharedPrefsRequestImpl and a TransactionStatusChecker, as in the ACH
   * subcomponent, but no payload converter.
   */
  public final class SaBankComponentImpl implements SaBankComponent {
    public SaBankModule saBankModule;

    private SaBankComponentImpl(SaBankModule saBankModule) {
      Objects.requireNonNull(saBankModule);
      this.saBankModule = saBankModule;
    }

    @Override
    public void inject(SaBankAccountFragment saBankAccountFragment) {
      injectSaBankAccountFragment(saBankAccountFragment);
    }

    private SaBankAccountFragment injectSaBankAccountFragment(SaBankAccountFragment instance) {
      SaBankAccountPresenter presenter = SaBankAccountPresenter_Factory.newSaBankAccountPresenter(
          providesContextProvider.get(),
          SaBankModule_ProvidesContractFactory.proxyProvidesContract(saBankModule));
      SaBankAccountPresenter_MembersInjector.injectEventLogger(presenter, eventLogger());
      SaBankAccountPresenter_MembersInjector.injectNetworkRequest(presenter,
          networkRequestImplProvider.get());
      SaBankAccountPresenter_MembersInjector.injectAmountValidator(presenter, new AmountValidator());
      SaBankAccountPresenter_MembersInjector.injectDeviceIdGetter(presenter, deviceIdGetter());
      SaBankAccountPresenter_MembersInjector.injectPayloadEncryptor(presenter,
          payloadEncryptorProvider.get());
      SaBankAccountPresenter_MembersInjector.injectTransactionStatusChecker(presenter,
          transactionStatusChecker());
      SaBankAccountPresenter_MembersInjector.injectSharedMgr(presenter, sharedManager());
      // The last step, after every member is set, so the fragment never holds a presenter missing
      // its shared preferences manager or status checker.
      SaBankAccountFragment_MembersInjector.injectPresenter(instance, presenter);
      return instance;
    }
  }
}
