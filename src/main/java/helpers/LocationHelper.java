package helpers;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.prinenex.erp.app.PrineNexApp;
import com.prinenex.erp.components.service.PollingService;

import java.util.Timer;
import java.util.TimerTask;

/** The location client of the GPS track and its 5 s timer; fixes go to PollingService. */
public class LocationHelper {
    private static LocationHelper instance;
    public static Timer timer;
    public static TimerTask timerTask;
    public LocationClient locationClient;

    private LocationHelper() {
        locationClient = new LocationClient(PrineNexApp.instance);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (PollingService.instance != null) {
                    PollingService.onLocationReceived(location);
                }
            }
        });
    }

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }
}
