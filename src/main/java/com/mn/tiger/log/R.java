package com.mn.tiger.log;

public final class R {
}
