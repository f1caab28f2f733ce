package com.evvorix.mikamanager.message.data;

import java.util.List;

/**
 * One page of messages: the list and the number of pages.
 */
public class MessageInfoPageListWrapper {
    /**
     * A public field, read directly; null if the answer has no list.
     */
    public List<MessageInfo> msgList;
    /**
     * Total page count; 0 when absent.
     */
    private int pages;

    public int getPages() {
        return pages;
    }
}
