/*
 * A plain holder of one shared ride's customer and trip details, all as strings.
 */
package model;

public class RideShare {
    public String crn, customerName, mobile, customerId, customerImage, pickupAddress, dropAddress, pickupCoordinates,
            distance, seatCount, status;
}
