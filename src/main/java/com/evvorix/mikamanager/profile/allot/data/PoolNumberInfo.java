package com.evvorix.mikamanager.profile.allot.data;

/**
 * A phone number in a virtual pool; checked is the list selection only.
 */
public class PoolNumberInfo {

    private String number;
    /**
     * Transient, so Gson neither reads nor writes it; every parsed number starts unchecked.
     */
    private transient boolean checked;

    public String getNumber() {
        return number;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
