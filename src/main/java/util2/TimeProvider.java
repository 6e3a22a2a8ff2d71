/*
 * Shared instances that implement several factory and clock interfaces; SynchronizedLazy compares
 * against SYSTEM_CLOCK by identity, so these instances must stay distinct objects.
 */
package util2;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import j4.a9_2;

import n4.ma_2;

import w4.i1_2;

public class TimeProvider implements a9_2, com.google.firebase.components.ComponentFactory, com.google.android.datatransport.runtime.time.Clock, i1_2 {
    public static final TimeProvider SYSTEM_CLOCK = new TimeProvider();
    public static final TimeProvider SECONDARY_CLOCK = new TimeProvider();
    public static final TimeProvider TERTIARY_CLOCK = new TimeProvider();
    public static final TimeProvider QUATERNARY_CLOCK = new TimeProvider();
    public static final TimeProvider QUINARY_CLOCK = new TimeProvider();

    @Override
    public Object create(com.google.firebase.components.ComponentContainer container) {
        // Delegates component creation to the analytics connector registrar's component lambda,
        // passing the given container.
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    @Override
    public Object a() {
        // Narrows the value from ma_2.n.a().b() to int and returns it boxed.
        return (int) ma_2.n.a().b();
    }

    public long getTime() {
        return System.currentTimeMillis();
    }
}
