// Stand-in for the iFlytek AIKit SDK (vendor AAR, not on Maven Central; native wake-word engine, HOST only).
package com.iflytek.aikit.core;

/** Kind of an engine state report. */
public enum ErrType {
    AUTH
}
