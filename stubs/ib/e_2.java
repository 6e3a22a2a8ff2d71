// Thin class under a renamed name: hands on to Kotlin's kotlin.jvm.internal.Intrinsics.
package ib;

import kotlin.jvm.internal.Intrinsics;

public class e_2 {
    public static boolean b(Object first, Object second) { return Intrinsics.areEqual(first, second); }
    public static void g(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }
    public static void d(Object value) { Intrinsics.checkNotNull(value); }
}
