package com.mn.tiger.utility;

/**
 * R文件
 */
public final class R {
}
