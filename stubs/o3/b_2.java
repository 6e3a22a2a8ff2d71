// Stand-in: Play services ConnectionResult (never produced: the stand-in client always connects).
package o3;

public final class b_2 {
}
