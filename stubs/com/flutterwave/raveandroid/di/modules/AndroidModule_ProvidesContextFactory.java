// Stand-in for the payment SDK: the Context factory.
package com.flutterwave.raveandroid.di.modules;

import android.content.Context;
import dagger.internal.Factory;

public final class AndroidModule_ProvidesContextFactory {
  public static Factory<Context> create(AndroidModule module) {
    return module::providesContext;
  }
}
