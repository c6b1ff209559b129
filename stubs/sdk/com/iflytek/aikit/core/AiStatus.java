// Stand-in for the iFlytek AIKit SDK (vendor AAR, not on Maven Central; native wake-word engine, HOST only).
package com.iflytek.aikit.core;

/** Position of an audio chunk in its stream. */
public enum AiStatus {
    BEGIN,
    CONTINUE,
    END
}
