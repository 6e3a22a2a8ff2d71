// Stand-in for an R8 outline class: the string concatenation its callers name.
package android.support.v4.media;

public final class a_2 {
    public static String c(String s, int i) {
        return s + i;
    }
}
