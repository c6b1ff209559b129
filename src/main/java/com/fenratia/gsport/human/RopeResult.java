/*
 * Plain holder for one recognition result: total recognition time, frame time, the frame data and
 * two scores, each with an unchecked getter and setter.
 */
package com.fenratia.gsport.human;

public class RopeResult {
    private long cost_mills; //识别总时间
    private long image_mills; //帧时间
    /**
     * transient, so Java serialization leaves the frame data out while the timings and scores are
     * kept.
     */
    private transient float[] img; //识别帧
    private float max_score;
    private float score;

    public long getCost_mills() {
        return cost_mills;
    }

    public long getImage_mills() {
        return image_mills;
    }

    public float[] getImg() {
        return img;
    }

    public float getMax_score() {
        return max_score;
    }

    public float getScore() {
        return score;
    }

    public void setCost_mills(long cost_mills) {
        this.cost_mills = cost_mills;
    }

    public void setImage_mills(long image_mills) {
        this.image_mills = image_mills;
    }

    public void setImg(float[] img) {
        this.img = img;
    }

    public void setMax_score(float max_score) {
        this.max_score = max_score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
