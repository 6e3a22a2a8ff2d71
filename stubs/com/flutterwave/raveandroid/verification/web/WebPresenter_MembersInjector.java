// Stand-in for the payment SDK: the Web payment screen's presenter injector.
package com.flutterwave.raveandroid.verification.web;

import com.flutterwave.raveandroid.data.NetworkRequestImpl;

public final class WebPresenter_MembersInjector {
  public static void injectNetworkRequest(WebPresenter instance, NetworkRequestImpl networkRequest) {
    instance.networkRequest = networkRequest;
  }
}
