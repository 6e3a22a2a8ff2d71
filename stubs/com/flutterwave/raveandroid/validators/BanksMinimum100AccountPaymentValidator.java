// Stand-in for the payment SDK: the minimum amount validator for bank accounts.
package com.flutterwave.raveandroid.validators;

public class BanksMinimum100AccountPaymentValidator {
  public BankCodeValidator bankCodeValidator;

  public BanksMinimum100AccountPaymentValidator(BankCodeValidator bankCodeValidator) {
    this.bankCodeValidator = bankCodeValidator;
  }
}
