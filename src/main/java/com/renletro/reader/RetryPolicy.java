package com.renletro.reader;

/** Whether a read goes on with another attempt. */
public interface RetryPolicy {
    boolean tryAgain(int attempt);
}
