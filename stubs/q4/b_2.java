// Stand-in: Play services LocationServices (its API token); fixes come from the framework LocationManager.
package q4;

public class b_2 {
    public static final p3.a_2 a = new p3.a_2();
}
