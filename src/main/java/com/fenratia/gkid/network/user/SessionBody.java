/*
 * Carries a named session's timing, an evaluation JSON object and a JSON array of items. Gson
 * annotations map each field to a snake_case key, so the name is sent as session_id. Construction
 * stamps the start time, and callers fill in the rest.
 */
package com.fenratia.gkid.network.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class SessionBody {

    @SerializedName("session_id")
    private String name;
    @SerializedName("begin_time")
    private long beginTime;
    @SerializedName("end_time")
    private long endTime;
    @SerializedName("eval_map")
    private JsonObject evalMap = new JsonObject();
    @SerializedName("items")
    private JsonArray items = new JsonArray();

    public SessionBody(String name) {
        this.name = name;
        // Wall-clock milliseconds at construction; endTime stays 0 until setEndTime is called.
        this.beginTime = System.currentTimeMillis();
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public JsonObject getEvalMap() {
        return evalMap;
    }

    public JsonArray getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEvalMap(JsonObject evalMap) {
        this.evalMap = evalMap;
    }

    public void setItems(JsonArray items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }
}
