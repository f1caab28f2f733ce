/*
 * Holds one page of second-level proxies together with the total number of pages available.
 */
package com.evvorix.mikamanager.profile.proxy.data;

import java.util.List;

/**
 * One page of second-level proxies.
 */
public class SecondProxyInfoList {

    private List<SecondProxyInfo> proxyInfoList;
    private int pages;

    public List<SecondProxyInfo> getProxyInfoList() {
        return proxyInfoList;
    }

    public int getPages() {
        return pages;
    }
}
