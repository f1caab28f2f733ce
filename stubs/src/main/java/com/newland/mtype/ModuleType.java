package com.newland.mtype;

/** Stands in for the Newland ME device API's module types. */
public enum ModuleType {
    COMMON_ICCARDREADER
}
