/*
 * Response payload extending Result that carries a list of BaseItemData items, a tips string and a
 * MyChannelInfo companyType, each through a plain getter and setter.
 */
package com.evvorix.mikamanager.home;

import com.evvorix.mikamanager.profile.addinfo.data.MyChannelInfo;
import com.evvorix.mikamanager.request.Result;
import com.evvorix.mikamanager.widget.templet.data.BaseItemData;

import java.util.List;

public class TemplateAddInfoList extends Result {


    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<BaseItemData> list;
    private String  tips;

    private MyChannelInfo companyType ;

    public List<BaseItemData> getList() {
        return list;
    }

    public void setList(List<BaseItemData> list) {
        this.list = list;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public MyChannelInfo getCompanyType() {
        return companyType;
    }

    public void setCompanyType(MyChannelInfo companyType) {
        this.companyType = companyType;
    }
}
