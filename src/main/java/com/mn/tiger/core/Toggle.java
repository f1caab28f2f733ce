package com.mn.tiger.core;

/**
 * Tracks a boolean against the value it was built with, so two toggles return it to unchanged.
 */
public class Toggle implements java.io.Serializable {
    private boolean originalState;
    private boolean state;

    /**
     * Constructs a Toggle
     *
     * @param state
     *            the initial state of the Toggle
     */
    public Toggle(boolean state) {
        // Kept fixed after construction; isChanged compares the current state against it.
        this.originalState = state;
        this.state = state;
    }

    /**
     * Toggles the current state of the Toggle; if it was on, it'll be set to
     * off, and vice versa
     */
    public void toggle() {
        this.state = !this.state;
    }

    /**
     * Returns true if the current state has changed from its initial value
     *
     * @return true if the current state has changed from its initial value
     */
    public boolean isChanged() {
        // True after an odd number of toggle calls, false after an even number.
        return this.originalState != this.state;
    }

    /**
     * Returns the current state
     *
     * @return the current state (true - on, false - off)
     */
    public boolean getState() {
        return this.state;
    }
}
