// Stand-in for the ByteDance TTNet network SDK (vendor AAR, not on Maven Central; native Cronet stack, HOST only).
package com.bytedance.frameworks.baselib.network.http.cronet.impl;

import java.io.IOException;

/** A failed request: the HTTP status, if one arrived, and Cronet's internal error code. */
public class CronetIOException extends IOException {
    private final int statusCode;
    private final int cronetInternalErrorCode;

    public CronetIOException(String message, int statusCode, int cronetInternalErrorCode) {
        super(message);
        this.statusCode = statusCode;
        this.cronetInternalErrorCode = cronetInternalErrorCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getCronetInternalErrorCode() {
        return cronetInternalErrorCode;
    }
}
