package com.evvorix.mikamanager.profile.addinfo.data;

import com.evvorix.mikamanager.request.Result;

import java.io.Serializable;
import java.util.List;

/**
 * Response whose "data" key holds a plain list; Serializable so a loaded list can travel in an
 * Intent extra.
 */
public class BaseListResult<T> extends Result implements Serializable {

    /**
     * Gson leaves this null when the response has no "data" key.
     */
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
