/*
 * Handles a tap in the special-type selection dialog by starting a coroutine in the dialog's view
 * model that works on one master type. The fragment and the type are captured at construction, so
 * onClick ignores the button index it is given and uses the same type on every tap.
 */
package com.bravevik.app.ui.homework;

import android.content.DialogInterface;

import com.fenratia.gkid.network.homework.HomeworkHeadRsp;
import com.fenratia.gkid.utils.FileUtils3Kt;

public final class MasterTypeSelectListener implements DialogInterface.OnClickListener {
    public final HomeworkSpecialSelectDialogFragment fragment;
    public final HomeworkHeadRsp.MasterType selected;

    public MasterTypeSelectListener(HomeworkSpecialSelectDialogFragment homeworkSpecialSelectDialogFragment, HomeworkHeadRsp.MasterType masterType) {
        this.fragment = homeworkSpecialSelectDialogFragment;
        this.selected = masterType;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        HomeworkSpecialSelectDialogFragment homeworkSpecialSelectDialogFragment = this.fragment;
        HomeworkHeadRsp.MasterType masterType = this.selected;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeworkSpecialSelectDialogFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(masterType, "$selected");
        // The view model comes from the fragment's lazy delegate, so it is created on first access
        // and the same instance is returned afterwards.
        HomeworkSpecialSelectViewModel viewModel = (HomeworkSpecialSelectViewModel) homeworkSpecialSelectDialogFragment.viewModel$delegate.getValue();
        FileUtils3Kt.launchCoroutine(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), new com.fenratia.gkid.utils.CoroutineErrorLogger(), kotlinx.coroutines.CoroutineStart.DEFAULT, new MasterTypeSelectTask(viewModel, masterType, null));
    }
}
