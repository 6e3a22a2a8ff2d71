/*
 * Builds the Dagger-generated app component around a bare context, injects an account screen and a
 * card screen through their subcomponents, and checks by identity which dependencies are shared
 * and which are made fresh. Component-wide objects such as the network layer, encryptor and Gson
 * must be the same instance everywhere, while validators, event loggers and the card screen's
 * shared manager must be new per injection. The reflective wired helper fails on any unset
 * presenter field before the identity checks run. Other tests check that the builder refuses a
 * missing or null AndroidModule, and drive the generated presenter factory directly with provider
 * lambdas.
 */
package com.flutterwave.raveandroid.di.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.ContextWrapper;

import com.flutterwave.raveandroid.account.AccountFragment;
import com.flutterwave.raveandroid.account.AccountPresenter;
import com.flutterwave.raveandroid.account.AccountPresenter_Factory;
import com.flutterwave.raveandroid.card.CardFragment;
import com.flutterwave.raveandroid.card.CardPresenter;
import com.flutterwave.raveandroid.di.modules.AccountModule;
import com.flutterwave.raveandroid.di.modules.AndroidModule;
import com.flutterwave.raveandroid.di.modules.CardModule;
import com.flutterwave.raveandroid.validators.AccountNoValidator;
import com.flutterwave.raveandroid.validators.AmountValidator;
import com.flutterwave.raveandroid.validators.BankCodeValidator;
import com.flutterwave.raveandroid.validators.BvnValidator;
import com.flutterwave.raveandroid.validators.DateOfBirthValidator;
import com.flutterwave.raveandroid.validators.EmailValidator;
import com.flutterwave.raveandroid.validators.PhoneValidator;
import com.flutterwave.raveandroid.validators.UrlValidator;

import java.lang.reflect.Field;

import org.junit.Test;

/** The example of the README: builds the payment SDK's component, injects two screens, prints the wiring. */
public class DaggerAppComponentTest {
  /**
   * The context is only compared by identity in these tests and is never called through, so a
   * wrapper with no base context is enough.
   */
  private final Context ctx = new ContextWrapper(null);
  /**
   * JUnit makes a new test instance for each test method, so each test gets its own component and
   * its own singletons.
   */
  private final AppComponent app = DaggerAppComponent.builder().androidModule(new AndroidModule(ctx)).build();

  /** Asserts that every field of the presenter is set and returns "name=Type" for each. */
  static String wired(Object presenter) throws IllegalAccessException {
    // Only fields declared on the presenter's own class are visited; inherited fields are not
    // checked or printed.
    StringBuilder s = new StringBuilder(presenter.getClass().getSimpleName()).append(':');
    for (Field f : presenter.getClass().getDeclaredFields()) {
      // The field name is the assertion message, so a failure names the dependency that was left
      // unset.
      assertNotNull(f.getName(), f.get(presenter));
      // Each field adds " name=Type", giving for example "AccountPresenter: mView=AccountFragment
      // ..." for a presenter whose view field holds the fragment.
      s.append(' ').append(f.getName()).append('=').append(f.get(presenter).getClass().getSimpleName());
    }
    return s.toString();
  }

  @Test
  public void injectsAccountAndCardScreensSharingTheSingletons() throws Exception {
    AccountFragment f = new AccountFragment();
    // plus(module) makes a subcomponent for this one screen, and inject fills the fragment's
    // presenter field from it.
    app.plus(new AccountModule(f)).inject(f);
    CardFragment cf = new CardFragment();
    app.plus(new CardModule(cf)).inject(cf);
    AccountPresenter p = f.presenter;
    CardPresenter c = cf.presenter;
    System.out.println(wired(p));
    System.out.println(wired(c));

    assertSame(f, p.mView);
    assertSame(ctx, p.context);
    // Component-wide bindings reach the presenter as the very instance the component exposes.
    assertSame(app.networkImpl(), p.networkRequest);
    assertSame(app.payloadEncryptor(), p.payloadEncryptor);
    assertSame(app.payloadToJsonConverter(), p.payloadToJsonConverter);
    assertSame(app.networkImpl(), p.eventLogger.networkRequest);
    assertSame(app.gson(), app.networkImpl().gson);
    // The event logger is new per injection, yet the network request inside it is still the
    // component-wide one.
    assertNotSame(app.eventLogger(), p.eventLogger);
    // The validator nested in the minimum-amount validator is a different instance from the
    // presenter's own, so validators are not scoped.
    assertNotSame(p.bankCodeValidator, p.minimum100AccountPaymentValidator.bankCodeValidator);
    assertSame(app.gson(), c.gson);
    assertSame(p.networkRequest, c.networkRequest);
    assertSame(p.payloadEncryptor, c.payloadEncryptor);
    // The card screen gets its own shared manager rather than the component's.
    assertNotSame(app.sharedManager(), c.sharedManager);

    // Injecting the same fragment again through a new subcomponent replaces its presenter and
    // every unscoped dependency, while component-wide objects stay the same.
    app.plus(new AccountModule(f)).inject(f);
    assertNotSame(p, f.presenter);
    assertNotSame(p.amountValidator, f.presenter.amountValidator);
    assertNotSame(p.eventLogger, f.presenter.eventLogger);
    assertSame(p.networkRequest, f.presenter.networkRequest);
  }

  @Test
  public void buildWithoutAndroidModuleFails() {
    // The generated builder checks for the required module only at build(), and its message is the
    // module's canonical name followed by " must be set".
    IllegalStateException e = assertThrows(IllegalStateException.class, () -> DaggerAppComponent.builder().build());
    assertEquals(AndroidModule.class.getCanonicalName() + " must be set", e.getMessage());
    // Unlike the missing-module case, a null module is refused at once by the setter, not at
    // build().
    assertThrows(NullPointerException.class, () -> DaggerAppComponent.builder().androidModule(null));
  }

  @Test
  public void accountFactoryGetBuildsFullPresenter() throws Exception {
    AccountFragment f = new AccountFragment();
    // create takes one provider per presenter dependency in constructor order; the ::new
    // references give a new validator on each get(), and the app:: references hand over the
    // component's own instances.
    AccountPresenter p = AccountPresenter_Factory.create(() -> ctx, () -> f, EmailValidator::new,
        AmountValidator::new, PhoneValidator::new, DateOfBirthValidator::new, BvnValidator::new,
        AccountNoValidator::new, BankCodeValidator::new, UrlValidator::new, app::minimum100AccountPaymentValidator,
        app::deviceIdGetter, app::transactionStatusChecker, app::networkImpl, app::eventLogger,
        app::payloadToJsonConverter, app::payloadEncryptor).get();
    // Called only for its null checks; the returned text is dropped.
    wired(p);
    assertSame(f, p.mView);
    assertSame(app.payloadEncryptor(), p.payloadEncryptor);
  }
}
