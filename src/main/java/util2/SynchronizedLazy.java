/*
 * Computes a value on first use with double-checked locking: a volatile read returns finished
 * values without locking, and only a caller that still sees the marker enters the lock and runs
 * the initializer.
 */
package util2;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
    public volatile Object value;
    public kotlin.jvm.functions.Function0<? extends T> initializer;
    public final Object lock;

    // The lock argument and the flags are ignored; the instance itself is the lock.
    public SynchronizedLazy(kotlin.jvm.functions.Function0 initializer, Object lock, int flags) {
        this.initializer = initializer;
        this.value = TimeProvider.SYSTEM_CLOCK;
        this.lock = this;
    }

    // TimeProvider.SYSTEM_CLOCK marks a value that has not been computed yet.
    @Override
    public T getValue() {
        Object current = this.value;
        if (current != TimeProvider.SYSTEM_CLOCK) {
            return (T) current;
        }

        Object result;
        synchronized (this.lock) {
            // Reading again under the lock stops a second thread from running the initializer
            // after another thread has just finished it.
            result = this.value;
            if (result == TimeProvider.SYSTEM_CLOCK) {
                kotlin.jvm.functions.Function0<? extends T> init = this.initializer;
                Intrinsics.checkNotNull(init);
                result = init.invoke();
                this.value = result;
                // Dropping the initializer releases whatever it captured; if invoke throws, value
                // and initializer stay as they were, so the next call tries again.
                this.initializer = null;
            }
        }
        return (T) result;
    }

    public String toString() {
        // getValue is called only once the value is computed, so printing never triggers
        // initialization.
        return this.value != TimeProvider.SYSTEM_CLOCK ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
