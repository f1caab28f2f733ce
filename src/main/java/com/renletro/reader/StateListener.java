package com.renletro.reader;

/** Reader / server link states: 0 idle, 3 reader ready, 4 server idle, 5 connecting, 6 connected, 10 reading, 16 decoded. */
public interface StateListener {
    void stateChanged(int state);
}
