package com.c.a;

/**
 * Stand-in for the outside event logger's settings, which no registry serves: where b writes.
 * a is standard output, which CrashLogger sends to Android's log.
 */
public enum m {
    a
}
