package com.evvorix.mikamanager.data;

/**
 * A picture; for local pictures picUrl is the file path.
 */
public class ImageInfo {

    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
