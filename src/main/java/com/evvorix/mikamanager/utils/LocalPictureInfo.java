package com.evvorix.mikamanager.utils;

import com.evvorix.mikamanager.data.ImageInfo;

/**
 * A picture of the local picker grid and whether the user has ticked it.
 */
public class LocalPictureInfo {

    /**
     * null until setImageInfo is called.
     */
    private ImageInfo imageInfo;

    /**
     * Tick state in the picker grid; false until setIsSelected(true).
     */
    private boolean isSelected;

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
