/*
 * A one-argument callback whose behaviour is picked by the kind number given at construction. Kind
 * 0 records a recommend-click event on a CustomWatermarkActivity and shows a competition tip for
 * the clicked drill. Kind 1 forwards the click to DrillEndView. Any other number applies layout
 * params to a WheelView2.
 */
package com.fenratia.gsport.ui.base;

import android.view.ViewGroup;

import com.fenratia.gkid.eventtrack.DrillRecommendEvent;
import com.fenratia.gkid.network.home.SmallSortDrillBean;
import com.fenratia.gsport.widget.DrillEndView;
import com.bravevik.app.widegt.WheelView2;

import bridge.CompetitionEvent;
import kotlin.jvm.functions.Function1;

public final class DrillEndLambda implements Function1 {
    public final int switching_field;
    public final Object target;

    public DrillEndLambda(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.switching_field;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                CustomWatermarkActivity baseWatermarkActivity = (CustomWatermarkActivity) obj2;
                SmallSortDrillBean smallSortDrillBean = (SmallSortDrillBean) obj;
                // The getClass result is unused; the call throws on a null activity before any
                // event is recorded.
                baseWatermarkActivity.getClass();
                baseWatermarkActivity.addClick("DrillEndRecommend", new DrillRecommendEvent(smallSortDrillBean.getDrill_id(), smallSortDrillBean.getAi_tag(), true, baseWatermarkActivity.recommendSource));
                CompetitionEvent.instance.showTip(baseWatermarkActivity.activity, smallSortDrillBean.getDrill_id());
                // Kind 0 returns null instead of a value, so callers of this kind get nothing
                // back.
                return null;
            case 1:
                return DrillEndView.onRecommendClick((DrillEndView) obj2, (SmallSortDrillBean) obj);
            default:
                return WheelView2.applyItemHeight((WheelView2) obj2, (ViewGroup.LayoutParams) obj);
        }
    }
}
