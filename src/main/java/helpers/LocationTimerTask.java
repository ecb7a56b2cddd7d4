package helpers;

import java.util.TimerTask;

/** One location request per run of the location timer. */
public class LocationTimerTask extends TimerTask {
    private final LocationHelper helper;

    public LocationTimerTask(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (helper.locationClient != null) {
            if (helper.locationClient.isStarted()) {
                helper.locationClient.requestLocation();
            } else {
                helper.locationClient.start();
            }
        }
    }
}
