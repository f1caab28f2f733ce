/*
 * A platform ProgressDialog preset with the downloading message. Its style, progress range and
 * updates are left to the caller.
 */
package com.evvorix.mikamanager.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.evvorix.mikamanager.R;

/**
 * Progress dialog of the new-version download.
 */
public class CommonProgressDialog extends ProgressDialog {

    public CommonProgressDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.common_progress_downloading));
    }
}
