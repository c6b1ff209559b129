/*
 * Builds the JSON body that reports one lesson run: its ids, start and end times, a star count, a
 * completion flag, a list of sessions and an eval_map of named metrics. The constructor stamps
 * beginTime with the current time, fills eval_map with six zeroed entries under the keys "0" to
 * "5", and then calls reset to draw a fresh record id, so a new instance is ready to serialize.
 * Callers add further metrics with addToEvalMap, mark completion with completed and close the run
 * with setEndTime.
 */
package com.fenratia.gkid.network.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LessonBody {
    @SerializedName("schema_version")
    private int schemaVersion = 2;

    @SerializedName("eval_map")
    private JsonObject evalMap;

    @SerializedName("star_number")
    private int starNumber = 0;

    //用来判断是否完成
    @SerializedName("is_complete")
    private int complete = 0;

    @SerializedName("skip_session")
    private boolean skipSession = false;

    /**
     * Starts as an empty list, so getSessions returns non-null unless setSessions replaces the
     * list with null.
     */
    @SerializedName("sessions")
    private List<SessionBody> sessions = new ArrayList<>();

    public void setSkipSession(boolean skipSession) {
        this.skipSession = skipSession;
    }

    @SerializedName("schedule_id")
    private String scheduleId;
    @SerializedName("child_id")
    private String childId;
    @SerializedName("user_course_id")
    private String userCourseId;
    @SerializedName("record_id")
    private String recordId;
    @SerializedName("begin_time")
    private long beginTime;
    @SerializedName("end_time")
    private long endTime;
    /**
     * Has no accessor of its own and changes only through setEndTime, which copies the end time
     * into it; until then it stays 0.
     */
    @SerializedName("time")
    private long time;


    public LessonBody(String scheduleId, String childId, String userCourseId) {
        this.scheduleId = scheduleId;
        this.childId = childId;
        this.userCourseId = userCourseId;
        this.beginTime = System.currentTimeMillis();
        initEvalMap();
        reset();
    }

    /**
     * Wraps one metric as a one-element array holding {eval, value} with the number 0, which is
     * the starting value of each built-in entry.
     */
    private JsonArray createEval(String eval) {
        JsonArray jsonArray = new JsonArray(1);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("eval", eval);
        jsonObject.addProperty("value", 0);
        jsonArray.add(jsonObject);
        return jsonArray;
    }

    /**
     * Same shape as createEval, but it stores value as a JSON string rather than a number.
     */
    private JsonArray createUnityEval(String eval, String value) {
        JsonArray jsonArray = new JsonArray(1);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("eval", eval);
        jsonObject.addProperty("value", value);
        jsonArray.add(jsonObject);
        return jsonArray;
    }

    private void initEvalMap() {
        evalMap = new JsonObject();
        evalMap.add(String.valueOf(0), createEval("MouthOpen"));
        evalMap.add(String.valueOf(1), createEval("FaceLost"));
        evalMap.add(String.valueOf(2), createEval("NoSpeak"));
        evalMap.add(String.valueOf(3), createEval("QuizCorrectNum"));
        evalMap.add(String.valueOf(4), createEval("QuizTotalNum"));
        evalMap.add(String.valueOf(5), createEval("VideoTotalInteraction"));
    }

    public void addToEvalMap(String eval, String value) {
        // The key is the current entry count, so after construction the first added metric goes
        // under "6" and the next under "7". If setEvalMap installed a map whose keys are not 0 to
        // n-1, this key may already exist, and JsonObject.add then replaces that entry.
        evalMap.add(String.valueOf(evalMap.size()), createUnityEval(eval, value));
    }

    public void completed() {
        this.complete = 1;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getChildId() {
        return childId;
    }

    public int getComplete() {
        return complete;
    }

    public long getEndTime() {
        return endTime;
    }

    public JsonObject getEvalMap() {
        return evalMap;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public int getSchemaVersion() {
        return schemaVersion;
    }

    public List<SessionBody> getSessions() {
        return sessions;
    }

    public int getStarNumber() {
        return starNumber;
    }

    public String getUserCourseId() {
        return userCourseId;
    }

    public LessonBody reset() {
        // Draws a random UUID in upper case. Calling reset again gives the lesson a new record id,
        // and returning this lets the call be chained.
        recordId = UUID.randomUUID().toString().toUpperCase();
        return this;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        this.time = endTime;
    }

    public void setEvalMap(JsonObject evalMap) {
        this.evalMap = evalMap;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setSchemaVersion(int schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    public void setSessions(List<SessionBody> sessions) {
        this.sessions = sessions;
    }

    public void setStarNumber(int starNumber) {
        this.starNumber = starNumber;
    }

    public void setUserCourseId(String userCourseId) {
        this.userCourseId = userCourseId;
    }
}
