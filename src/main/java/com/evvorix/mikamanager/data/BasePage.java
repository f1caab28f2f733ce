package com.evvorix.mikamanager.data;

import java.util.List;

/**
 * One page of a list: its records, the current page (1-based) and the number of pages.
 */
public class BasePage<T> {

    private List<T> records;
    /**
     * Current is 1-based, so the last page has current == pages, e.g. page 3 of 3.
     */
    private int current;
    private int pages;

    public List<T> getRecords() {
        return records;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }
}
