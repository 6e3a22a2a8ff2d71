/*
 * A Serializable holder of an address string with its latitude and longitude as doubles.
 */
package model;

import java.io.Serializable;

public class Destination implements Serializable {
    public String address;
    public double lat, lng;
}
