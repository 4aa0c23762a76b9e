/*
 * Delivers one location to a LocationResult. It first scans every enabled provider's last known
 * fix and reports the newest at once. Failing that, it asks the network provider, or GPS when
 * network is off, for a single update on the main looper. A true return means a callback was made
 * or is pending, not that a fix exists.
 */
package com.dalnenia.capacity_care_user.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * 定位：先取各定位方式最近一次的位置，没有时等下一次定位结果，得到后回调一次
 */
public class LocationUtil {

    /**
     * 定位结果（可能为 null）
     */
    public static abstract class LocationResult {
        public abstract void gotLocation(Location location);
    }

    /**
     * 需要已有定位权限；没有可用的定位方式时返回 false，不回调
     */
    public boolean getLocation(Context context, final LocationResult result) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                // The newest fix by time wins, whatever its accuracy; e.g. a network fix at time
                // 1000 beats a GPS fix at 900.
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                result.gotLocation(best);
                return true;
            }
            // Network is preferred when both providers are enabled; with neither enabled there is
            // no callback.
            String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                    : manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
            if (provider == null) {
                return false;
            }
            // The main looper lets this work from a thread without a looper and runs the callback
            // on the UI thread; a single update fires at most once.
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    result.gotLocation(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
            return true;
        } catch (SecurityException e) {
            // The LocationManager calls throw this when location permission is missing, which
            // gives false with no callback.
            return false;
        }
    }
}
