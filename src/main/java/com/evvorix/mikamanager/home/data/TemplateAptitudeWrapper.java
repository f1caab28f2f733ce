/*
 * Response for both dynamic template calls: with no annotation, Gson fills data from the JSON key
 * data as a list of BaseItemData.
 */
package com.evvorix.mikamanager.home.data;

import com.evvorix.mikamanager.request.Result;
import com.evvorix.mikamanager.widget.templet.data.BaseItemData;

import java.util.List;

public class TemplateAptitudeWrapper extends Result {


    private List<BaseItemData> data;

    public List<BaseItemData> getData() {
        return data;
    }

    public void setData(List<BaseItemData> data) {
        this.data = data;
    }
}
