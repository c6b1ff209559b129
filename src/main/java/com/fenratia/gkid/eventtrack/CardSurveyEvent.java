/*
 * Event payload holding a single purchase type string, set through a chaining setter that returns
 * the event.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class CardSurveyEvent extends BaseEvent {

    private String purchaseType;

    public CardSurveyEvent setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
        return this;
    }
}
