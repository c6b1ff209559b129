// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge, not on Maven Central): a working replacement.
package com.github.lzyzsd.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One bridge message, as JSON: a call (handlerName, data, callbackId) or a reply (responseId, responseData). */
final class Message {
    String callbackId;
    String responseId;
    String responseData;
    String data;
    String handlerName;

    String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("callbackId", callbackId);
            json.putOpt("responseId", responseId);
            json.putOpt("responseData", responseData);
            json.putOpt("data", data);
            json.putOpt("handlerName", handlerName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    static List<Message> listFromJson(String jsonArray) throws JSONException {
        JSONArray array = new JSONArray(jsonArray);
        List<Message> messages = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            Message message = new Message();
            message.callbackId = text(json, "callbackId");
            message.responseId = text(json, "responseId");
            message.responseData = text(json, "responseData");
            message.data = text(json, "data");
            message.handlerName = text(json, "handlerName");
            messages.add(message);
        }
        return messages;
    }

    /** A string field as text; an object or number field as its JSON text; missing or null as null. */
    private static String text(JSONObject json, String name) {
        return json.isNull(name) ? null : json.optString(name);
    }
}
