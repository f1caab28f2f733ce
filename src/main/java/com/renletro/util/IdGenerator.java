package com.renletro.util;

import java.util.UUID;

/** Session ids. */
public class IdGenerator {
    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
