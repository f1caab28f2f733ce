/*
 * Recycler view holder for the camera tile in the multi-photo grid. initView inflates the layout
 * given by getLayoutId through the superclass. It then sizes the cell as a square that fits the
 * column count stored on the adapter. fillData does nothing, because the tile has no per-item
 * data.
 */
package com.evvorix.mikamanager.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.data.MultiPhotoPageCameraItemInfo;
import com.mn.tiger.utility.DisplayUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class CameraViewHolder extends TGRecyclerViewHolder<MultiPhotoPageCameraItemInfo> {

    @BindView(R.id.camera_iv)
    ImageView cameraIv;

    @Override
    public View initView(ViewGroup parent, int viewType) {
        View view = super.initView(parent, viewType);

        // Reads the column count from the adapter extra keyed by
        // MultiPhotoViewHolder.MULTI_PHOTO_COLUMN_COUNT, so camera tiles and photo tiles share one
        // grid setting.
        int columnCount = (int) getAdapter().getExtra(MultiPhotoViewHolder.MULTI_PHOTO_COLUMN_COUNT);
        // A zero or negative count falls back to 4 columns, which also avoids dividing by zero
        // below.
        columnCount = (columnCount > 0) ? columnCount : 4;
        int mWindowWidth =  DisplayUtils.getResolution((Activity) getContext())[0];
        int mImageThumbSpacing = (int) 2;
        // Each side is screen width / columns - 2. For example, 1080 px and 4 columns give 1080/4
        // - 2 = 268 px square.
        view.setLayoutParams(new AbsListView.LayoutParams(mWindowWidth / columnCount - mImageThumbSpacing, mWindowWidth / columnCount - mImageThumbSpacing));
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.multi_photo_page_camera_item_layout;
    }

    @Override
    public void fillData(final MultiPhotoPageCameraItemInfo itemData, int position, int viewType) {
    }
}
