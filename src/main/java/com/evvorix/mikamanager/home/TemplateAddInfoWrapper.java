/*
 * Result subclass wrapping one TemplateAddInfoList payload under data, through a plain getter and
 * setter.
 */
package com.evvorix.mikamanager.home;

import com.evvorix.mikamanager.request.Result;

public class TemplateAddInfoWrapper extends Result {

    private TemplateAddInfoList data;

    public TemplateAddInfoList getData() {
        return data;
    }

    public void setData(TemplateAddInfoList data) {
        this.data = data;
    }

}
