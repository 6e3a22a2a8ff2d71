/*
 * A plain holder of a ride request's text fields plus an int share type.
 */
package model;

public class RideRequest {
    public String crn, customerName, pickupAddress, dropAddress, rideType, distance, time, persons, bookingType, detail;
    public int shareType;
}
