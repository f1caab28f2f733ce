/*
 * Wraps one PoolNumberInfo in a mutable holder that can be read and replaced after construction; a
 * null value is stored as given.
 */
package com.evvorix.mikamanager.profile.allot;

import com.evvorix.mikamanager.profile.allot.data.PoolNumberInfo;

public class NumberCheckedEvent {

    private PoolNumberInfo numberInfo;

    public NumberCheckedEvent(PoolNumberInfo numberInfo) {
        this.numberInfo = numberInfo;
    }

    public PoolNumberInfo getNumberInfo() {
        return numberInfo;
    }

    public void setNumberInfo(PoolNumberInfo numberInfo) {
        this.numberInfo = numberInfo;
    }
}
