/*
 * Serves two unrelated callbacks over five shared fields, and which one applies depends on the
 * constructor that built the instance. Built from an UploadInfoHelper, it acts as an Rx Consumer
 * of a batch signing response and hands the first scene to uploadVideoToScene. Built from a
 * WebActivity2, it acts as a permission listener. Once permission is granted or the never-ask flag
 * is set, it collects drill ids and launches PerformLaunchCoroutine in the activity's lifecycle
 * scope. Each callback casts the fields to its own constructor's types, so calling the other
 * callback throws ClassCastException.
 */
package com.fenratia.gkid.utils;

import android.content.Context;

import com.fenratia.gkid.database.bean.UploadInfo;
import com.fenratia.gkid.network.presign.SignBatchRsp;
import com.fenratia.gkid.network.user.VideoUploadResultReq;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.google.gson.Gson;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.ui.play.drill.ActivityResultStarter;
import com.bravevik.app.ui.play.drill.CourseQaLaunchActivity;
import com.bravevik.app.ui.play.drill.PerformLaunchCoroutine;
import com.bravevik.app.widegt.PermissionDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import io.reactivex.functions.Consumer;

public final class DrillPermissionHandler implements Consumer, PermissionDialog.PermissionListener {
    /**
     * Holds either the UploadInfoHelper or the drill list. In the same way, gson holds the video
     * info bean or the Gson, and uploadInfo holds the UploadInfo or the result starter.
     */
    public final Object drillList;
    public final Context context;
    public final Object uploadInfo;
    public final Object gson;
    public final String tag;

    public DrillPermissionHandler(UploadInfoHelper uploadInfoHelper, Context context, UploadInfo uploadInfo, VideoUploadResultReq.VideoInfosBean videoInfosBean, String tag) {
        this.drillList = uploadInfoHelper;
        this.context = context;
        this.uploadInfo = uploadInfo;
        this.gson = videoInfosBean;
        this.tag = tag;
    }

    public DrillPermissionHandler(WebActivity2 webActivity2, Gson gson, String str, List drillList, ActivityResultStarter activityResultStarter) {
        this.drillList = drillList;
        this.context = webActivity2;
        this.uploadInfo = activityResultStarter;
        this.tag = str;
        this.gson = gson;
    }

    @Override
    public final void accept(Object obj) {
        UploadInfoHelper uploadInfoHelper = (UploadInfoHelper) this.drillList;
        Context context = this.context;
        UploadInfo uploadInfo = (UploadInfo) this.uploadInfo;
        VideoUploadResultReq.VideoInfosBean videoInfosBean = (VideoUploadResultReq.VideoInfosBean) this.gson;
        String tag = this.tag;
        SignBatchRsp signBatchRsp = (SignBatchRsp) obj;
        // Only the first scene is used, and an empty scene list makes get(0) throw.
        SignBatchRsp.Data.Scene scene = (SignBatchRsp.Data.Scene) signBatchRsp.getData().getScenes().get(0);
        uploadInfoHelper.uploadVideoToScene(context, uploadInfo, videoInfosBean, scene, tag);
    }

    @Override
    public final void onPermission(boolean granted, boolean never, boolean neverAsk) {
        List drillBeanList = (List) this.drillList;
        // The context must be a BaseActivity here, because its lifecycle scope runs the launch
        // coroutine.
        BaseActivity baseActivity = (BaseActivity) this.context;
        // The object stored by the second constructor is cast to Function1 and passed on to the
        // coroutine.
        kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.uploadInfo;
        String tag = this.tag;
        Gson gson = (Gson) this.gson;
        // Proceeds on a grant or when neverAsk is set; a plain denial does nothing.
        if (granted || neverAsk) {
            Iterable iterable = drillBeanList;
            ArrayList drillsWithId = new ArrayList();
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (((CourseQaLaunchActivity.DrillBean) next).getDrill_id() != null) {
                    drillsWithId.add(next);
                }
            }
            // Maps the kept drills to their ids, with the list sized to match. The launch below
            // runs only if no drill was dropped. For example, three drills with one null id give
            // two ids against three drills, and nothing starts.
            ArrayList<String> drillIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(drillsWithId, 10));
            Iterator idIterator = drillsWithId.iterator();
            while (idIterator.hasNext()) {
                String drill_id = ((CourseQaLaunchActivity.DrillBean) idIterator.next()).getDrill_id();
                if (drill_id == null) {
                    drill_id = "";
                }
                drillIds.add(drill_id);
            }
            // Launch only when every drill has an id
            if (drillIds.size() == drillBeanList.size()) {
                // written from callers: launched like the other lifecycle-scope blocks (JumpRopeBridgeHandler)
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(baseActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new PerformLaunchCoroutine(drillIds, drillBeanList, baseActivity, callback, tag, gson, null));
            }
        }
    }
}
