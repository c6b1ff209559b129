/*
 * Wraps another ObjectModel with a score. setObjectModel returns this typed as ObjectModel, so
 * chaining setScore after it needs a cast. setScore returns Interrupt.
 */
package com.fenratia.gsport.model.object;

public class Interrupt extends ObjectModel {

    private ObjectModel objectModel;
    private Double score;

    public ObjectModel getObjectModel() {
        return objectModel;
    }

    public Double getScore() {
        return score;
    }

    public ObjectModel setObjectModel(ObjectModel objectModel) {
        this.objectModel = objectModel;
        return this;
    }

    public Interrupt setScore(Double score) {
        this.score = score;
        return this;
    }
}
