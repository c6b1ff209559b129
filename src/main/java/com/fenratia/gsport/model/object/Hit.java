/*
 * Ties an object event to the HumanResult pose. The setter returns this for chaining.
 */
package com.fenratia.gsport.model.object;

import com.fenratia.gsport.human.HumanResult;

public class Hit extends ObjectModel {

    private HumanResult humanResult;

    public HumanResult getHumanResult() {
        return humanResult;
    }

    public Hit setHumanResult(HumanResult humanResult) {
        this.humanResult = humanResult;
        return this;
    }
}
