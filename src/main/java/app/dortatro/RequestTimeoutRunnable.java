/*
 * When run, goes through the ride requests of the NewRequestFragment it was built with and asks
 * that fragment to decline those of type NOW or OUT, passing each one's list position.
 */
package app.dortatro;

import android.text.TextUtils;
import android.util.Log;

import model.RideRequest;

public class RequestTimeoutRunnable implements Runnable{
    public final  NewRequestFragment scheduler;

    public RequestTimeoutRunnable(NewRequestFragment scheduler) {
        this.scheduler = scheduler;
    }



    @Override
    public void run() {
        Log.e("Hello", "run: ridelater***");

        // A null or empty list does nothing; null entries and requests with no bookingType are
        // skipped.
        if(scheduler.rideRequests != null && scheduler.rideRequests.size() > 0){
            for(int i=0; i < scheduler.rideRequests.size(); i++){
                RideRequest rideRequest = scheduler.rideRequests.get(i);
                if(rideRequest != null ){
                    // Handle requests of type "NOW" or "OUT"
                    if(rideRequest.bookingType != null && rideRequest.bookingType.equals("NOW") && rideRequest.detail != null && !TextUtils.isEmpty(rideRequest.detail) || (rideRequest.bookingType != null && rideRequest.bookingType.equals("NOW")) || (rideRequest.bookingType != null && rideRequest.bookingType.equals("OUT"))) {
                        scheduler.declineTimedOutRequest(i);
                    }
                }
            }
        }
    }


}
