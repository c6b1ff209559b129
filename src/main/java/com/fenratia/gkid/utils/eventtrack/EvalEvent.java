/*
 * Holds the fields of one evaluation tracking event: a stage string, a cause, a uuid, an integer
 * mode and a return code. Callers fill it through setters that each return the same instance, so
 * an event can be built in one chained expression such as new
 * EvalEvent().setStage(STAGE_BEGIN).setMode(MODE_NOISE_DETECTION). The public STAGE_* and MODE_*
 * constants give the values meant for stage and mode, but nothing here checks that a set value is
 * one of them.
 */
package com.fenratia.gkid.utils.eventtrack;

public class EvalEvent {

    /**
     * 取值见 STAGE_* 常量
     */
    private String stage;
    private String cause;
    private String uuid;
    /**
     * 见枚举值
     * 3 噪音检测
     * 6 评估打分
     * 7 偏差评估
     * 8 发音留存语音
     * 9 发音打分
     */
    private Integer mode;
    /**
     * Boxed Integer rather than int, so mode and retcode stay null until set and an unset code can
     * be told apart from 0.
     */
    private Integer retcode;

    public static final int MODE_NOISE_DETECTION = 3;
    public static final int MODE_EVAL_SERVING = 6;
    public static final int MODE_BIAS_SERVING = 7;
    public static final int MODE_SAVE_AUDIO = 8;
    public static final int MODE_EVAL_SERVING_PHONEME = 9;

    public static final String STAGE_BEGIN = "begin";
    public static final String STAGE_WEBSOCKET_OPEN = "websocket_open";
    public static final String STAGE_END_BY_CLIENT = "end_by_client";
    public static final String STAGE_END_BY_CLIENT_TIMEOUT = "end_by_client_timeout";
    public static final String STAGE_SUCCESS = "success";
    public static final String STAGE_FAIL_BY_SERVER = "fail_by_server";

    public String getCause() {
        return cause;
    }

    public Integer getMode() {
        return mode;
    }

    public Integer getRetcode() {
        return retcode;
    }

    public String getStage() {
        return stage;
    }

    public String getUuid() {
        return uuid;
    }

    public EvalEvent setCause(String cause) {
        this.cause = cause;
        return this;
    }

    public EvalEvent setMode(Integer mode) {
        this.mode = mode;
        return this;
    }

    public EvalEvent setRetcode(Integer retcode) {
        this.retcode = retcode;
        return this;
    }

    public EvalEvent setStage(String stage) {
        this.stage = stage;
        return this;
    }

    public EvalEvent setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

}
