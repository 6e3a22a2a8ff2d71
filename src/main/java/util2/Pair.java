/*
 * Immutable, serializable pair of two values with value-based equality and hashing and a "(first,
 * second)" string form.
 */
package util2;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Two pairs are equal when both components match under null-safe equality, so (null, x) equals
     * (null, x).
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            boolean equal;
            check: {
                if (obj instanceof Pair) {
                    Pair other = (Pair)obj;
                    if (Intrinsics.areEqual(this.first, other.first) && Intrinsics.areEqual(this.second, other.second)) {
                        equal = true;
                        break check;
                    }
                }

                equal = false;
            }

            return equal;
        }
    }

    public int hashCode() {
        Object value = this.first;
        int secondHash = 0;
        // Null components hash as 0; for component hashes 2 and 3 the result is 2*31+3 = 65.
        int firstHash = (value == null ? 0 : value.hashCode()) * 31;
        value = this.second;
        if (value != null) {
            secondHash = value.hashCode();
        }

        // Overflow wraps around, as int arithmetic does.
        return firstHash + secondHash;
    }

    public String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }
}
