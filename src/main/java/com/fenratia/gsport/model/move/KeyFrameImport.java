/*
 * Plain bean for an imported key frame: a similarity value, a time in milliseconds, and a list of
 * skeleton points. Nothing is computed or checked here.
 */
package com.fenratia.gsport.model.move;

import java.util.List;

public class KeyFrameImport {

    private Double sim;
    private Double time_ms;
    private List<SkeBean> ske;
    public Double getSim() {
        return sim;
    }
    public List<SkeBean> getSke() {
        return ske;
    }
    public Double getTime_ms() {
        return time_ms;
    }
    public void setSim(Double sim) {
        this.sim = sim;
    }
    public void setSke(List<SkeBean> ske) {
        this.ske = ske;
    }

    public void setTime_ms(Double time_ms) {
        this.time_ms = time_ms;
    }

    /**
     * Each point keeps its score and x, y coordinates as strings, so callers must parse them
     * before doing any arithmetic.
     */
    public static class SkeBean {
        private String score;
        private String x;
        private String y;

        public String getScore() {
            return score;
        }

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setX(String x) {
            this.x = x;
        }

        public void setY(String y) {
            this.y = y;
        }
    }
}
