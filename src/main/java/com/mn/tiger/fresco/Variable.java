/*
 * Holds a value and a flag telling whether the last setValue changed it by equals;
 * resetChangeStatus clears the flag.
 */
package com.mn.tiger.fresco;

/**
 * 用于变量前后一致性判断
 */

public class Variable<T> {
    private boolean changed = false;
    private T value;

    public Variable() {
    }

    public Variable(T value) {
        this.value = value;
    }

    public boolean isChanged() {
        return changed;
    }

    public void resetChangeStatus() {
        changed = false;
    }

    /**
     * Each call overwrites the flag from the previous one. Non-null over null, or null over
     * non-null, counts as a change; an equal value keeps the stored object and sets changed to
     * false.
     */
    public void setValue(T value) {

        if (this.value == null && value == null) {
            changed = false;
            return;
        }

        if (this.value == null && value != null) {
            changed = true;
            this.value = value;
            return;
        }

        if (this.value != null && !this.value.equals(value)) {
            changed = true;
            this.value = value;
            return;
        }

        changed = false;
    }

    public T getValue() {
        return value;
    }

    public boolean isNull() {
        if (value == null) {
            return true;
        } else {
            return false;
        }
    }
}
