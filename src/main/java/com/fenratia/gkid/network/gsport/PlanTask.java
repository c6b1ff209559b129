/*
 * Extends PlanTaskBase with the per-item fields of a daily plan: completion count, coin value,
 * duration in seconds, difficulty, metric type, orientation, picture, playing type, item id,
 * status and a warm-up marker. It is the element type of the day content items list in
 * PlanDailyRsp. It only stores values and has no logic of its own.
 */
package com.fenratia.gkid.network.gsport;

public class PlanTask extends PlanTaskBase {

    /**
     * complete_num : 已训练成功的次数,
     * gold_coin : 每个单元的gk币数,
     * orientation : 转向关键词,
     * picture : 训练项目示范图,
     * playing_type : 训练或测评,
     * train_item_id : 训练项ID,
     * train_item_status : 未开始/进行中/已完成,
     * warm_up : 是否为热身单元
     */

    private int complete_num;
    private String drill_difficulty;
    /**
     * The primitive ints complete_num, duration_seconds and gold_coin read 0 when never set.
     */
    private int duration_seconds;
    private int gold_coin;
    private String metric_type;
    private String orientation;
    private String picture;
    private String playing_type;
    private String train_item_id;
    /**
     * Status is a free string; nothing here restricts it to particular values.
     */
    private String train_item_status;
    /**
     * warm_up is an int rather than a boolean, so callers compare it numerically; it reads 0 when
     * never set.
     */
    private int warm_up;

    public int getComplete_num() {
        return complete_num;
    }

    public String getDrill_difficulty() {
        return drill_difficulty;
    }

    public int getDuration_seconds() {
        return duration_seconds;
    }

    public int getGold_coin() {
        return gold_coin;
    }

    public String getMetric_type() {
        return metric_type;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getPicture() {
        return picture;
    }

    public String getPlaying_type() {
        return playing_type;
    }

    public String getTrain_item_id() {
        return train_item_id;
    }

    public String getTrain_item_status() {
        return train_item_status;
    }

    public int getWarm_up() {
        return warm_up;
    }

    public void setComplete_num(int complete_num) {
        this.complete_num = complete_num;
    }

    public void setDrill_difficulty(String drill_difficulty) {
        this.drill_difficulty = drill_difficulty;
    }

    public void setDuration_seconds(int duration_seconds) {
        this.duration_seconds = duration_seconds;
    }

    public void setGold_coin(int gold_coin) {
        this.gold_coin = gold_coin;
    }

    public void setMetric_type(String metric_type) {
        this.metric_type = metric_type;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPlaying_type(String playing_type) {
        this.playing_type = playing_type;
    }

    public void setTrain_item_id(String train_item_id) {
        this.train_item_id = train_item_id;
    }

    public void setTrain_item_status(String train_item_status) {
        this.train_item_status = train_item_status;
    }

    public void setWarm_up(int warm_up) {
        this.warm_up = warm_up;
    }
}
