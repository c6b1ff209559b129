// Stand-in for the Aliyun one-key login SDK (com.mobile.auth.gatewayauth, vendor AAR, not on Maven Central; carrier login, HOST only).
package com.mobile.auth.gatewayauth;

import android.content.Context;

/** Click handler of a custom view added to the login page. */
public interface CustomInterface {
    void onClick(Context context);
}
