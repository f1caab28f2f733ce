package com.symevan;

import android.content.Context;
import android.content.DialogInterface;

import com.symevan.utils.VersionUtils;

/** "Update Now": starts the download. */
public class UpdateNowListener implements DialogInterface.OnClickListener {
    private final Context context;

    public UpdateNowListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        VersionUtils.showDownloadDialog(context);
    }
}
