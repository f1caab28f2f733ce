/*
 * Serializable Result carrying a phone number and a registered flag; both have getters but no
 * setters, so nothing in this class assigns them.
 */
package com.evvorix.mikamanager.data;

import com.evvorix.mikamanager.request.Result;

import java.io.Serializable;

public class ResultInfo extends Result implements Serializable {
    private String phone;
    private boolean hasRegister;

    public String getPhone() {
        return phone;
    }

    public boolean isHasRegister() {
        return hasRegister;
    }

}
