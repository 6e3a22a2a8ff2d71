// Stand-in for the analytics SDK's measurement flag (play-services-measurement is not served); the value is state.
package n4;

public class ma_2 {
    public static final ma_2 n = new ma_2();
    public long value;

    public ma_2 a() { return this; }

    public long b() { return value; }
}
