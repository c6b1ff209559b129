/*
 * Logs the received JSON under the H5DoingInteraction tag, then parses it with Gson into this
 * field-less class; exceptions are caught and logged.
 */
package com.fenratia.gsport.ui.base;

import com.google.gson.Gson;
import com.fenratia.gkid.utils.LogUtils;

public final class H5InteractionParser {

    private static final String TAG = "H5DoingInteraction";

    public static void parseJson(String json) {
        LogUtils.debug(TAG, json);
        try {
            Gson gson = new Gson();
            H5InteractionParser bean = gson.fromJson(json, H5InteractionParser.class);
            // 解析结果不做处理，总是以异常结束并记录日志
            throw null;
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
        }
    }
}
