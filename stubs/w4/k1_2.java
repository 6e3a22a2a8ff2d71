// Stand-in for the analytics SDK's flag sections holder (play-services-measurement is not served).
package w4;

public class k1_2 {
    public static final j1 b = new j1();
}
