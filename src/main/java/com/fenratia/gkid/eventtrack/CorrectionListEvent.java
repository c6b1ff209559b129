/*
 * Event payload whose constructor always sets the action to enter_list.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class CorrectionListEvent extends BaseEvent{

    private String action;

    public CorrectionListEvent(){
        action = "enter_list";
    }

}
