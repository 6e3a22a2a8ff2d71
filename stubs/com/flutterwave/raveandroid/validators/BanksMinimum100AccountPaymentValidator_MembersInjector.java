// Stand-in for the payment SDK: the minimum amount validator injector.
package com.flutterwave.raveandroid.validators;

public final class BanksMinimum100AccountPaymentValidator_MembersInjector {
  public static void injectBankCodeValidator(BanksMinimum100AccountPaymentValidator instance, BankCodeValidator bankCodeValidator) {
    instance.bankCodeValidator = bankCodeValidator;
  }
}
