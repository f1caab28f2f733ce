/*
 * Holds one page of direct proxies together with the total number of pages available.
 */
package com.evvorix.mikamanager.profile.proxy.data;

import java.util.List;

/**
 * One page of directly related proxies.
 */
public class MyProxyInfoList {

    private List<ProxyInfo> proxyInfoList;
    private int pages;

    public List<ProxyInfo> getProxyInfoList() {
        return proxyInfoList;
    }

    public int getPages() {
        return pages;
    }
}
