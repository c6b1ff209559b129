/*
 * Routes a single Function1 call to one of three actions, chosen by the integer given at
 * construction. The stored receiver and the argument are cast to the types that action expects. Id
 * 0 passes a SmallSortDrillBean to DrillEndView.onRecommendClick and returns its result. Id 1
 * scans a QR code from a picture Uri. Any other id starts a square crop of a Uri for the profile
 * edit screen.
 */
package com.fenratia.gsport.widget;

import com.fenratia.gkid.utils.AppFileUtils;
import android.net.Uri;


import com.fenratia.gkid.network.home.SmallSortDrillBean;
import com.bravevik.app.ui.settings.ScanActivity;
import com.bravevik.app.ui.user.UserProfileEditActivity;
import com.yalantis.ucrop.UCrop;

import kotlin.jvm.functions.Function1;

public final class ResultDispatcher implements Function1 {
    public final int lambdaId;
    public final Object receiver;

    public ResultDispatcher(Object obj, int i) {
        this.lambdaId = i;
        this.receiver = obj;
    }

    @Override // zh.Function1
    public final Object invoke(Object obj) {
        // A receiver or argument of the wrong type for the id fails here with a
        // ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return DrillEndView.onRecommendClick((DrillEndView) this.receiver, (SmallSortDrillBean) obj);
            case 1:
                int i = ScanActivity.DEFAULT_TYPE;
                ((ScanActivity) this.receiver).scanQrFromPicture((Uri) obj);
                return null;
            // Every id other than 0 and 1 lands here, so for example 2 and -1 both start the crop.
            default:
                UserProfileEditActivity userProfileEditActivity = (UserProfileEditActivity) this.receiver;
                Uri uri = (Uri) obj;
                int i2 = UserProfileEditActivity.DEFAULT_INDEX;
                userProfileEditActivity.getClass();
                // crop the picked image to a 320x320 square
                UCrop.of(uri, AppFileUtils.getCropOutputUri(userProfileEditActivity)).withAspectRatio(1.0f, 1.0f).withMaxResultSize(320, 320).start(userProfileEditActivity);
                return null;
        }
    }
}
