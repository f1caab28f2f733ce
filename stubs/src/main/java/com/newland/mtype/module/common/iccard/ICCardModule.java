package com.newland.mtype.module.common.iccard;

import java.util.concurrent.TimeUnit;

/** Stands in for the Newland ME device API's IC-card reader module. */
public interface ICCardModule {
    byte[] powerOn(ICCardSlot slot, ICCardType type);

    void powerOff(ICCardSlot slot, ICCardType type);

    byte[] call(ICCardSlot slot, ICCardType type, byte[] apdu, long timeout, TimeUnit unit);
}
