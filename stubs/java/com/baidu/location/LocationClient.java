package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK (not served by a registry). Location is a device: each request
 * reports the last fix of Android's LocationManager (GPS, else network; the host can set it) as a
 * BDLocation of type 61 (GPS) or 161 (network), or type 62 (no fix) when there is none.
 */
public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void disableLocInForeground(boolean removeNotification) {
    }

    @SuppressLint("MissingPermission")
    public int requestLocation() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        int type = 62;
        try {
            fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            type = 61;
            if (fix == null) {
                fix = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                type = 161;
            }
        } catch (SecurityException e) {
            fix = null;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(fix == null ? System.currentTimeMillis() : fix.getTime()));
        BDLocation location = fix == null ? new BDLocation(62, 0, 0, time, null)
                : new BDLocation(type, fix.getLatitude(), fix.getLongitude(), time, "");
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(location);
        }
        return 0;
    }
}
