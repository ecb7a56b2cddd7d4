package location;

import android.Manifest;
import android.content.pm.PackageManager;

import com.ax.common.bean.LocationManager;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.prinenex.erp.app.PrineNexApp;

/**
 * One location request through the Baidu location client: onSuccess with the fix's address, or
 * onError with -1 (no location permission) or the client's type (62: no fix).
 */
public class LocationService {
    private static LocationService instance;

    /** The running client of the last startLocation call with once false. */
    private LocationClient continuousClient;

    public static synchronized LocationService getInstance() {
        if (instance == null) {
            instance = new LocationService();
        }
        return instance;
    }

    /** once: stop the client after the first answer. */
    public void startLocation(boolean once, LocationCallback callback) {
        if (PrineNexApp.instance.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && PrineNexApp.instance.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.onError(-1);
            return;
        }
        LocationClient client = new LocationClient(PrineNexApp.instance);
        if (!once) {
            if (continuousClient != null) {
                continuousClient.stop();
            }
            continuousClient = client;
        }
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (once) {
                    client.stop();
                }
                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    callback.onSuccess(new LocationManager("", location.getAddrStr()));
                } else {
                    callback.onError(location.getLocType());
                }
            }
        });
        client.start();
    }

    public interface LocationCallback {
        void onError(int errorCode);

        void onSuccess(LocationManager location);
    }
}
