/*
 * Recycler view holder for one photo tile in a multi-select grid. initView inflates and sizes a
 * square cell from the adapter's column count, binds the views and reads two more adapter extras:
 * whether the select UI is shown and a selection callback. fillData stores the item, loads its
 * local path into the image view and attaches click handlers to the image and the select icon.
 * Each handler toggles the item's selected flag, blocks new selections when the callback reports
 * the maximum, redraws the icon and overlay, and notifies the callback.
 */
package com.evvorix.mikamanager.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.mn.tiger.fresco.TGDraweeView;
import com.mn.tiger.utility.DisplayUtils;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;
import com.norbsoft.typefacehelper.TypefaceHelper;

/**
 * 多图选择图片item
 */
public class MultiPhotoViewHolder extends TGRecyclerViewHolder<LocalPictureInfo> {

    /**
     * These three fields are filled by the ButterKnife.bind call in initView and are null until
     * then.
     */
    @BindView(R.id.image_view)
    TGDraweeView imageView;
    @BindView(R.id.select_iv)
    ImageView selectedView;
    @BindView(R.id.black_color_view)
    View blackColorView;
    /**
     * Set in fillData and read by refreshSelectedView, so it always refers to the item most
     * recently bound to this holder.
     */
    private LocalPictureInfo pictureInfo;

    private SelectPhotoCallBack callBack = null;
    /**
     * Stays true unless the adapter supplies an IS_VISIBLE_SELECT_VIEW extra.
     */
    private boolean isVisibleSelectView = true;

    @Override
    public View initView(ViewGroup parent, int viewType) {
        // Same grid setting as the camera tile; a zero or negative value becomes 4 columns.
        int columnCount = (int) getAdapter().getExtra(MULTI_PHOTO_COLUMN_COUNT);
        columnCount = (columnCount > 0) ? columnCount : 4;
        int mWindowWidth =  DisplayUtils.getResolution((Activity) getContext())[0];

        // The layout is inflated here instead of through getLayoutId, which returns -1.
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.multi_photo_item_layout, null);
        int mImageThumbSpacing = (int) 2;
        // For example, a 1080 px wide screen with 4 columns gives a 268 × 268 cell (1080/4 - 2).
        convertView.setLayoutParams(new AbsListView.LayoutParams(mWindowWidth / columnCount - mImageThumbSpacing, mWindowWidth / columnCount - mImageThumbSpacing));
        // Binding must happen before imageView is used on the next line.
        ButterKnife.bind(this, convertView);

        // The image gets the same size as the cell, so it fills the tile.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(mWindowWidth / columnCount - mImageThumbSpacing, mWindowWidth / columnCount - mImageThumbSpacing));

        Object isVisibleViewExtra = getAdapter().getExtra(IS_VISIBLE_SELECT_VIEW);
        if (isVisibleViewExtra != null)
            isVisibleSelectView = (boolean) isVisibleViewExtra;

        // 选择图片回调
        Object selectPhotoCallBack = getAdapter().getExtra(SELECT_PHOTO_CALLBACK);
        // An extra of any other type is ignored, which leaves callBack null and disables the
        // max-count check.
        if (selectPhotoCallBack != null && selectPhotoCallBack instanceof SelectPhotoCallBack) {
            callBack = (SelectPhotoCallBack) selectPhotoCallBack;
        }
        TypefaceHelper.typeface(convertView);
        return convertView;
    }

    private void refreshSelectedView() {
        // When the select UI is hidden, both the icon and the overlay disappear regardless of
        // selection state.
        if (!isVisibleSelectView) {
            selectedView.setVisibility(View.GONE);
            blackColorView.setVisibility(View.GONE);
            return;
        }
        // A selected item shows the checked icon and the dark overlay; an unselected one shows the
        // empty icon with no overlay.
        if (pictureInfo.isSelected()) {
            selectedView.setImageResource(R.drawable.icon_multi_photo_selected);
            blackColorView.setVisibility(View.VISIBLE);
        } else {
            selectedView.setImageResource(R.drawable.icon_multi_photo_select);
            blackColorView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        // Not used as a layout id, because initView inflates multi_photo_item_layout itself.
        return -1;
    }

    @Override
    public void fillData(final LocalPictureInfo itemData, int position, int viewType) {
        // Must be set before refreshSelectedView, which reads pictureInfo.
        pictureInfo = itemData;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        refreshSelectedView();

        String path = itemData.getImageInfo().getPicUrl();

        // Shows a loading drawable on a light background while the local file at path loads.
        imageView.getFrescoConfigs().placeHolder(getDrawable(R.drawable.small_picture_loading))
                .placeHolderBackgroundColor(getColor(R.color.color_val_f2f2f2))
                .localImage(path)
                .display();

        // The listener is set again on every fillData so a recycled holder acts on its current
        // item.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a new selection is blocked at the maximum; an already selected item can
                // always be unselected.
                if (!itemData.isSelected() && callBack != null && callBack.isSelectMax()) {
                    ToastUtils.showToast(getContext(), R.string.multi_photo_selected_max_count);
                    return;
                }
                if (itemData.isSelected()) {
                    itemData.setIsSelected(false);
                } else {
                    itemData.setIsSelected(true);
                }
                refreshSelectedView();
                if (callBack != null) {
                    // The callback gets the item after its flag has changed, so isSelected()
                    // already shows the new state.
                    callBack.onSelectPhotoCallBack(itemData);
                }
            }
        });

        // Tapping the icon does exactly what tapping the image does.
        selectedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!itemData.isSelected() && callBack != null && callBack.isSelectMax()) {
                    ToastUtils.showToast(getContext(), R.string.multi_photo_selected_max_count);
                    return;
                }
                if (itemData.isSelected()) {
                    itemData.setIsSelected(false);
                } else {
                    itemData.setIsSelected(true);
                }
                refreshSelectedView();
                if (callBack != null) {
                    callBack.onSelectPhotoCallBack(itemData);
                }
            }
        });
    }

    public interface SelectPhotoCallBack {
        /**
         * 当图片选中时的回调
         * @param itemData 被选中的图片或者待取消选择的图片
         */
        void onSelectPhotoCallBack(LocalPictureInfo itemData);

        /**
         * 选中的图片数目是否已达最大数目
         * @return 已经选择的图片是否达到了最大限制
         */
        boolean isSelectMax();
    }

    /**
     * 选择图片回调的extra key
     */
    public static final int SELECT_PHOTO_CALLBACK = 101;

    /**
     * 多图选择页面，列的数量
     */
    public static final int MULTI_PHOTO_COLUMN_COUNT = 102;

    /**
     * 是否显示多图选择勾选框
     */
    public static final int IS_VISIBLE_SELECT_VIEW = 103;
}
