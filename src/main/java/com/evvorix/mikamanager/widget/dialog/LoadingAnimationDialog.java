/*
 * Builds a dialog from the loading layout in the tiger loading style and spins its ring image
 * endlessly with a view animation. Touches outside the dialog do not close it.
 */
package com.evvorix.mikamanager.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.evvorix.mikamanager.R;

/**
 * The app's loading dialog: a spinning ring over "加载中...", shown while a request runs.
 */
public class LoadingAnimationDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.TigerLoadingDialogStyle);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.loading_animation_dialog, null);
        // The pivot is at half of the image's own width and height, so the ring turns about its
        // centre.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn every 800 ms, repeated forever; the linear interpolator keeps the speed
        // even.
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        view.findViewById(R.id.loading_animation_iv).startAnimation(rotate);
        dialog.setContentView(view);
        // The back key can still cancel the dialog; only outside touches are ignored.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
