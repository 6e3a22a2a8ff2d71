// Stand-in for the analytics SDK's measurement-flag supplier (play-services-measurement is not served).
package j4;

public interface a9_2 {
    Object a();
}
