/*
 * Base fragment that styles the navigation bar with the color_val_3dc6b6 background and a 36pt
 * white title, routes the back button to the host activity, paints the panel white, and offers
 * toast and keyboard-hiding helpers. Each helper calls getActivity(), so the fragment must be
 * attached when they run.
 */
package com.evvorix.mikamanager.app;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.evvorix.mikamanager.R;
import com.mn.tiger.app.TGFragment;
import com.mn.tiger.utility.DisplayUtils;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.TGNavigationBar;
import com.norbsoft.typefacehelper.TypefaceHelper;

public abstract class BaseFragment extends TGFragment {

    @Override
    protected void initNavigationResource(TGNavigationBar navigationBar) {
        navigationBar.setBackgroundResource(R.color.color_val_3dc6b6);
        // The pixel dimension is converted to sp because single-argument setTextSize expects sp.
        navigationBar.getMiddleTextView().setTextSize(DisplayUtils.px2sp(getActivity(),
                getResources().getDimensionPixelSize(R.dimen.text_size_36pt)));
        navigationBar.getMiddleTextView().setTextColor(getResources().getColor(R.color.white));
        navigationBar.getRightNaviButton().setTextColor(getResources().getColor(R.color.color_val_4a4a4a));
        navigationBar.getLeftNaviButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the host activity, so back from a fragment follows the activity's
                // own back handling.
                getActivity().onBackPressed();
            }
        });

        TypefaceHelper.typeface(navigationBar);
    }

    @Override
    protected void initPanelLayout(FrameLayout panelLayout) {
        super.initPanelLayout(panelLayout);
        panelLayout.setBackgroundColor(Color.WHITE);
    }

    public void showToast(int textResId) {
        ToastUtils.showToast(getActivity(),textResId);
    }

    public void showToast(String text) {
        ToastUtils.showToast(getActivity(),text);
    }

    protected void closeInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard closes whichever view in the window
        // holds focus.
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }
}
