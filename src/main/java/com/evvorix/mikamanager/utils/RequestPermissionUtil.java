/*
 * Checks each permission, collects the ungranted ones and requests them under the private request
 * code, then reports the outcome only through a debug log. onRequestPermissionsResult is an
 * instance method, so an activity has to create this class and pass its own callback arguments in
 * for the result to be checked.
 */
package com.evvorix.mikamanager.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for all missing permissions together in a single request.
 */
public class RequestPermissionUtil {
    private static final int MY_PERMISSIONS_REQUEST = 10222;

    public static void request(Activity context,String[] permissions) {
        List<String> missing = new ArrayList<String>();
        for (int i = 0;i < permissions.length;i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                // Permissions the system flags for a rationale get a toast and are left out, so
                // they are not asked for in this call.
                if (ActivityCompat.shouldShowRequestPermissionRationale(context, permissions[i])) {
                    Toast.makeText(context, "缺少权限", Toast.LENGTH_SHORT).show();

                } else {
                    missing.add(permissions[i]);
                }
            }
        }
        // When nothing is missing, no permission dialog is requested.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(context, missing.toArray(new String[missing.size()]), MY_PERMISSIONS_REQUEST);
        }
    }

    /**
     * Every grant result is checked, since the missing permissions are requested together
     * above.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST:
                boolean denied = grantResults.length <= 0;
                // Any one refusal marks the whole batch denied, and an empty results array counts
                // as denied too; results GRANTED, DENIED give denied true.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        denied = true;
                    }
                }
                if (denied) {
                    Log.d(getClass().getName(),"获取手机权限失败");
                }
                break;
            default:
        }
    }
}
