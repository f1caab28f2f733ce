/*
 * Response model extending Result that keeps its data payload as an untyped Object.
 */
package com.evvorix.mikamanager.profile.apply.data;

import com.evvorix.mikamanager.request.Result;

public class UploadResult extends Result {
    private Object data;

    public Object getData() {
        return data;
    }

    public void Object(Object data) {
        this.data = data;
    }

}
