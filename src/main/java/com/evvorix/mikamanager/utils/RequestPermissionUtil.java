package com.evvorix.mikamanager.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

/**
 * Asks for each missing permission one at a time, all under the same request code.
 */
public class RequestPermissionUtil {
    private static final int MY_PERMISSIONS_REQUEST = 10222;

    public static void request(Activity context,String[] permissions) {
        for (int i = 0;i < permissions.length;i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                // When a rationale should be shown, only a toast appears and that permission is
                // not requested in this call.
                if (ActivityCompat.shouldShowRequestPermissionRationale(context, permissions[i])) {
                    Toast.makeText(context, "缺少权限", Toast.LENGTH_SHORT).show();

                } else {
                    ActivityCompat.requestPermissions(context, new String[]{permissions[i]}, MY_PERMISSIONS_REQUEST);
                }
            }
        }
    }

    /**
     * Only the first grant result is checked, which matches the one-permission-per-request calls
     * made above.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Log.d(getClass().getName(),"获取手机权限失败");
                }
                break;
            default:
        }
    }
}
