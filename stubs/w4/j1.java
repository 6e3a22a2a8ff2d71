// Stand-in for an analytics SDK flag section (play-services-measurement is not served).
package w4;

public class j1 {
}
