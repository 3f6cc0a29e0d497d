/*
 * Wraps the system LocationManager for GPS. It checks and opens the GPS setting and keeps at most
 * one registered listener in a static field. register removes any earlier listener, reports the
 * last known fix if there is one, then forwards updates and status changes to the caller's
 * callback; unregister stops them. Location permission must already be granted before register is
 * called.
 */
package com.dorsatec.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

/**
 * 定位：GPS 是否开启、注册/注销位置监听（需已获定位权限）
 */
public class LocationUtils {
    /**
     * The one listener currently registered with the system, shared by register and unregister;
     * null when none is active.
     */
    private static LocationListener listener;

    private static LocationManager manager() {
        return (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
    }

    public static boolean isGpsEnabled() {
        LocationManager lm = manager();
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void openGpsSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 先回调最后一次已知位置，再按 minTime（毫秒）/minDistance（米）回调新位置
     */
    @SuppressLint("MissingPermission")
    public static boolean register(long minTime, long minDistance, OnLocationChangeListener changeListener) {
        LocationManager lm = manager();
        // Returns false and leaves any existing registration in place when there is no location
        // service or no callback.
        if (lm == null || changeListener == null) return false;
        // Dropping the previous listener first means a second register moves updates to the new
        // callback rather than adding a second stream.
        unregister();
        // Null when no GPS fix is cached, and then the last-known callback is skipped.
        Location last = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) changeListener.getLastKnownLocation(last);
        listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                changeListener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                changeListener.onStatusChanged(provider, status, extras);
            }

            // Provider on and off events are received but not passed on to the callback.
            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // minTime and minDistance limit how often updates arrive, e.g. 1000 and 10 ask for updates
        // at most about once a second and after 10 metres of movement.
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, listener);
        return true;
    }

    /**
     * Safe to call with nothing registered; it always leaves the field null.
     */
    public static void unregister() {
        LocationManager lm = manager();
        if (lm != null && listener != null) lm.removeUpdates(listener);
        listener = null;
    }

    public interface OnLocationChangeListener {
        void getLastKnownLocation(Location location);

        void onLocationChanged(Location location);

        void onStatusChanged(String provider, int status, Bundle extras);
    }
}
