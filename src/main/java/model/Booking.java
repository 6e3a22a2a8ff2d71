/*
 * A plain data holder for one booking, in which every field, including amounts, times and
 * distances, is kept as a String.
 */
package model;

public class Booking {
    public String crn, pickTime, dropTime, rideType, dropAddress, pickAddress, pickUpLocation, status, mobileNo, customerId,
            customerImage, customerName, tollCharge, rideStartTime, estimatedPrice, estimatedDistance, baseFare, tax,
            totalAmount, totalDistance, totalTime, payType, driverCommission, companyCommission, amountPaidByWallet,
            amountPaidByCash, createdOn;
}
