/*
 * Kotlin Function1 that turns each SmallSortDrillBean into a DrillShow with its drill id and AI
 * tag; any other input throws ClassCastException.
 */
package com.fenratia.gsport.ui.base;

import com.fenratia.gkid.eventtrack.DrillShow;
import com.fenratia.gkid.network.home.SmallSortDrillBean;
import kotlin.jvm.functions.Function1;

public final class DrillShowMapper implements Function1 {
    @Override
    public Object invoke(Object o) {
        SmallSortDrillBean item = (SmallSortDrillBean) o;
        return new DrillShow(item.getDrill_id(), item.getAi_tag());
    }
}
