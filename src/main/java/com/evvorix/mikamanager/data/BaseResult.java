package com.evvorix.mikamanager.data;

import com.evvorix.mikamanager.request.Result;

/**
 * An answer whose payload sits under "data".
 */
public class BaseResult<T> extends Result {

    /**
     * Stays null when the answer carries no "data".
     */
    private T data;

    public T getData() {
        return data;
    }
}
