// Stand-in for the analytics SDK's measurement-flag supplier (play-services-measurement is not served).
package w4;

public interface i1_2 {
    Object a();
}
