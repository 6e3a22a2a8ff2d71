/*
 * Holds result helpers in which a result is either a plain value or a Failure wrapping a
 * throwable, and exceptionOrNull tells the two apart.
 */
package util2;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Result <T> implements Serializable {

    /**
     * Any object that is not a Failure, null included, yields null.
     */
    public static final Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure)result).exception : null;
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        public boolean equals(Object other) {
            // Two failures are equal when their throwables are equal under null-safe comparison.
            return other instanceof Failure && Intrinsics.areEqual(this.exception, ((Failure)other).exception);
        }

        public int hashCode() {
            return this.exception.hashCode();
        }

        public String toString() {
            return new StringBuilder("Failure(").append(this.exception).append(')').toString();
        }
    }
}
