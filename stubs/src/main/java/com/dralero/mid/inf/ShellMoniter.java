package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's ShellMoniter device interface (type only). */
public interface ShellMoniter {
}
