/*
 * Opens the special-type selection dialog when a dialog button is tapped, and seeds it with the
 * master type of the first release in a captured list. The available types, the release list and
 * the host fragment are all fixed at construction, and the tapped button index is ignored.
 */
package com.bravevik.app.ui.homework;

import android.content.DialogInterface;

import com.fenratia.gkid.network.home.HwDetailRspV4;
import com.fenratia.gkid.network.homework.HomeworkHeadRsp;

import java.util.List;

public final class MasterTypeDialogClickListener implements DialogInterface.OnClickListener {
    public final HomeworkHeadRsp.MasterTypes types;
    public final List releases;
    public final HomeworkFragment fragment;

    public MasterTypeDialogClickListener(HomeworkHeadRsp.MasterTypes masterTypes, List list, HomeworkFragment homeworkFragment) {
        this.types = masterTypes;
        this.releases = list;
        this.fragment = homeworkFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        HomeworkHeadRsp.MasterTypes masterTypes = this.types;
        List list = this.releases;
        HomeworkFragment homeworkFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(masterTypes, "$types");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeworkFragment, "this$0");
        int initFlag = HomeworkSpecialSelectDialogFragment.INIT_FLAG;
        // The preselected type is null when the list is null or empty or when its first entry is
        // null; only the first release is consulted.
        HwDetailRspV4.DataBean.ReleaseBean releaseBean = list != null ? (HwDetailRspV4.DataBean.ReleaseBean) kotlin.collections.CollectionsKt.firstOrNull(list) : null;
        String masterType = releaseBean != null ? releaseBean.getMaster_type() : null;
        // The dialog is shown through the host fragment's child fragment manager, so it belongs to
        // that fragment rather than to the activity.
        HomeworkSpecialSelectDialogFragment.Companion.newInstance(masterTypes, masterType).show(homeworkFragment.getChildFragmentManager(), "HomeworkSpecialSelectDialogFragment");
    }
}
