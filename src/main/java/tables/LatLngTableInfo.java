/*
 * A row holder with latitude and longitude as strings, matching the columns of LATLNG_TABLE.
 */
package tables;

public class LatLngTableInfo {
    public String lat, lng;
}
