/*
 * Lazily created singleton that uses the AMap client to get location fixes. requestLocationUpdates
 * checks permission and the system providers, then builds one client with high accuracy and
 * address lookup and starts it. Each result comes back through onLocationChanged, which keeps
 * successful fixes as lastLocation and passes them to the listener. onDestroy releases the client
 * and the listener, so the next request starts over. Failures reach the listener as permission or
 * provider callbacks.
 */
package com.mn.tiger.lbs.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.log.Logger;

/**
 * Location singleton. Only the AMap provider is implemented: the AMap client reports its fixes to
 * {@link #onLocationChanged(AMapLocation)}, which turns them into TGLocations for the listener.
 */
public class TGLocationManager implements ILocationManager, AMapLocationListener {
    private static final Logger LOG = Logger.getLogger(TGLocationManager.class);

    private static TGLocationManager instance;

    private AMapLocationClient locationClient;

    private ILocationListener locationListener;

    private TGLocation lastLocation;

    public static void init(Provider locationProvider) {
        // Only logs for another provider; nothing is stored, and AMap is used either way.
        if (locationProvider != Provider.AMap) {
            LOG.d("[Method:init] only the AMap provider is supported, not " + locationProvider);
        }
    }

    /**
     * Synchronized, so concurrent first calls create exactly one instance.
     */
    public static synchronized TGLocationManager getInstance() {
        if (null == instance) {
            instance = new TGLocationManager();
        }
        return instance;
    }

    private TGLocationManager() {
    }

    @Override
    public TGLocation getLastLocation() {
        return lastLocation;
    }

    @Override
    public boolean isLocationInChina(TGLocation location) {
        if (null == location) {
            return false;
        }
        // Inclusive box of latitude 3.86 to 53.55 and longitude 73.66 to 135.05: (31.2, 121.5)
        // returns true, while an unset location at (0, 0) returns false.
        return location.getLatitude() >= 3.86 && location.getLatitude() <= 53.55
                && location.getLongitude() >= 73.66 && location.getLongitude() <= 135.05;
    }

    @Override
    public void requestLocationUpdates() {
        // Needs TGApplicationProxy to be initialized first, because the application is used as the
        // context.
        Context context = TGApplicationProxy.getApplication();
        // Either fine or coarse permission is enough; the listener is told of a denial only when
        // both are missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (null != locationListener) {
                locationListener.onLocationPermissionDeny();
            }
            return;
        }

        LocationManager systemLocation = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = systemLocation.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = systemLocation.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Continues if at least one of GPS or network is on; only when both are off does the
        // listener get onProviderDisabled(true, true).
        if (!gpsEnabled && !networkEnabled) {
            if (null != locationListener) {
                locationListener.onProviderDisabled(true, true);
            }
            return;
        }

        // The client is built once and reused; this object is its listener, so results reach
        // onLocationChanged.
        if (null == locationClient) {
            locationClient = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
        }
        // Called on every request, including when the client already exists.
        locationClient.startLocation();
    }

    @Override
    public void removeLocationUpdates() {
        if (null != locationClient) {
            // Stops updates but keeps the client, so a later request restarts it without building
            // a new one.
            locationClient.stopLocation();
        }
    }

    @Override
    public void setLocationListener(ILocationListener listener) {
        this.locationListener = listener;
    }

    @Override
    public void onDestroy() {
        if (null != locationClient) {
            locationClient.onDestroy();
            // Cleared so the next requestLocationUpdates creates a fresh client; the listener is
            // also dropped and must be set again.
            locationClient = null;
        }
        locationListener = null;
    }

    /**
     * Called by the AMap client with each fix or failure.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null == aMapLocation) {
            return;
        }
        // On failure lastLocation is left unchanged; only the permission error reaches the
        // listener, and other errors are only logged.
        if (aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            LOG.d("[Method:onLocationChanged] " + aMapLocation.getErrorCode() + " " + aMapLocation.getErrorInfo());
            if (aMapLocation.getErrorCode() == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION && null != locationListener) {
                locationListener.onLocationPermissionDeny();
            }
            return;
        }

        TGLocation location = new TGLocation();
        location.setLatitude(aMapLocation.getLatitude());
        location.setLongitude(aMapLocation.getLongitude());
        location.setAddress(aMapLocation.getAddress());
        location.setCity(aMapLocation.getCity());
        location.setAdCode(aMapLocation.getAdCode());
        // Stored before the listener runs, so getLastLocation called inside onReceiveLocation
        // already returns this fix.
        lastLocation = location;
        if (null != locationListener) {
            locationListener.onReceiveLocation(location);
        }
    }
}
