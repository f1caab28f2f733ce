/*
 * Fills a city label and an address field from the location manager, using its last fix at once
 * when there is one and otherwise asking for updates, and hands the chosen place back through
 * confirmLocation. The activity registers itself as the listener of the shared TGLocationManager
 * singleton. onReceiveLocation keeps the fix and stops updates, while the two failure callbacks
 * only show the failed text. onDestroy stops updates and sets the listener to null, so the
 * singleton is no longer pointed at this finished activity.
 */
package com.evvorix.mikamanager.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.mn.tiger.lbs.location.ILocationManager;
import com.mn.tiger.lbs.location.TGLocation;
import com.mn.tiger.lbs.location.TGLocationManager;
import com.mn.tiger.utility.ToastUtils;

/**
 * 设置门店地址：locates the device, lets the user correct the street address, and returns the place
 * to the caller with result code 10 and the TGLocation under "location".
 */
public class SetLocationActivity extends BaseActivity implements ILocationManager.ILocationListener {

    public static final int RESULT_CODE_LOCATION = 10;

    private TextView mCityTV;
    private EditText mAddressET;
    /**
     * Last fix received. It stays null until onReceiveLocation runs, and confirmLocation refuses
     * to return a result while it is null.
     */
    private TGLocation location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_location_activity);
        getNavigationBar().setMiddleText(getString(R.string.set_location_title));
        mCityTV = (TextView) findViewById(R.id.tv_location_city);
        mAddressET = (EditText) findViewById(R.id.et_location_address);
        findViewById(R.id.btn_relocate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestLocation();
            }
        });
        findViewById(R.id.btn_confirm_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmLocation();
            }
        });

        // A cached fix fills the screen without waiting; the screen starts locating only when
        // there is none.
        TGLocation lastLocation = TGLocationManager.getInstance().getLastLocation();
        if (lastLocation != null) {
            onReceiveLocation(lastLocation);
        } else {
            requestLocation();
        }
    }

    private void requestLocation() {
        // The city label shows the locating text until a fix or a failure callback replaces it.
        mCityTV.setText(R.string.locating);
        TGLocationManager.getInstance().setLocationListener(this);
        TGLocationManager.getInstance().requestLocationUpdates();
    }

    private void confirmLocation() {
        if (location == null) {
            ToastUtils.showToast(this, getString(R.string.location_failed));
            return;
        }
        // The address is trimmed before the check, so an address of only spaces counts as empty.
        // The same trimmed text is then written into the fix, replacing the address the location
        // manager supplied.
        if (TextUtils.isEmpty(mAddressET.getText().toString().trim())) {
            ToastUtils.showToast(this, getString(R.string.choose_store_address_tips));
            return;
        }
        location.setAddress(mAddressET.getText().toString().trim());
        Intent intent = new Intent();
        intent.putExtra("location", location);
        setResult(RESULT_CODE_LOCATION, intent);
        finish();
    }

    @Override
    public void onReceiveLocation(TGLocation receivedLocation) {
        location = receivedLocation;
        mCityTV.setText(receivedLocation.getCity());
        mAddressET.setText(receivedLocation.getAddress());
        // Updates stop after the first fix, so the fields are filled once per request; the
        // relocate button starts another round and re-registers this listener.
        TGLocationManager.getInstance().removeLocationUpdates();
    }

    @Override
    public void onLocationPermissionDeny() {
        mCityTV.setText(R.string.location_failed);
    }

    @Override
    public void onProviderDisabled(boolean gps, boolean network) {
        mCityTV.setText(R.string.location_failed);
    }

    @Override
    protected void onDestroy() {
        TGLocationManager.getInstance().removeLocationUpdates();
        TGLocationManager.getInstance().setLocationListener(null);
        super.onDestroy();
    }
}
