package com.evvorix.mikamanager.home.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a file upload: the path the server stored the file under.
 */
public class ImageUploadResult extends Result {

    /**
     * "data" holds only the stored path as a string; null if absent.
     */
    @SerializedName("data")
    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}
