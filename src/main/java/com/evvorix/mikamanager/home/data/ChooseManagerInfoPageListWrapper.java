/*
 * Both fields have getters only, so a page of managers stays as it was filled when the response
 * was parsed.
 */
package com.evvorix.mikamanager.home.data;

import com.evvorix.mikamanager.data.ChooseManagerInfo;

import java.util.List;

/**
 * One page of managers.
 */
public class ChooseManagerInfoPageListWrapper {

    private List<ChooseManagerInfo> managerInfos;

    private int pages;

    public List<ChooseManagerInfo> getManagerInfos() {
        return managerInfos;
    }

    public int getPages() {
        return pages;
    }
}
