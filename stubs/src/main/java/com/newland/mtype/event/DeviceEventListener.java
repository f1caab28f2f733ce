package com.newland.mtype.event;

import android.os.Handler;

/** Stands in for the Newland ME device API's event listener. */
public interface DeviceEventListener<E> {
    void onEvent(E event, Handler handler);

    Handler getUIHandler();
}
