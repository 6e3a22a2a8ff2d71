// Stand-in: Play services Api token (common.api.Api); the location service is absent here.
package p3;

public final class a_2 {
}
