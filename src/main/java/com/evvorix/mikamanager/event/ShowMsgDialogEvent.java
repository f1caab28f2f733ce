/*
 * Event object carrying one PopData for a message dialog; the payload can be replaced after
 * construction through setPopData.
 */
package com.evvorix.mikamanager.event;

import com.evvorix.mikamanager.message.data.PopData;

public class ShowMsgDialogEvent {
    private PopData popData;

    public ShowMsgDialogEvent(PopData popData) {
        this.popData = popData;
    }

    public PopData getPopData() {
        return popData;
    }

    public void setPopData(PopData popData) {
        this.popData = popData;
    }
}
