/*
 * Takes the response of an image-upload signing request and passes its first signed scene to
 * UploadInfoHelper.uploadImageToScene. The context, upload record, request and type fixed at
 * construction go along with it.
 */
package com.fenratia.gkid.utils;

import android.content.Context;

import com.fenratia.gkid.database.bean.UploadInfo;
import com.fenratia.gkid.network.presign.SignBatchRsp;
import com.fenratia.gkid.network.user.ImageUploadSignReq;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class ImageUploadSignConsumer implements Consumer {

    public final UploadInfoHelper uploadHelper;
    public final Context context;
    public final UploadInfo uploadInfo;
    public final ImageUploadSignReq signRequest;
    public final String uploadType;

    public ImageUploadSignConsumer(UploadInfoHelper uploadHelper, Context context, UploadInfo uploadInfo, ImageUploadSignReq signRequest, String uploadType) {
        this.uploadHelper = uploadHelper;
        this.context = context;
        this.uploadInfo = uploadInfo;
        this.signRequest = signRequest;
        this.uploadType = uploadType;
    }

    @Override
    public final void accept(final Object o) {
        SignBatchRsp signResponse = (SignBatchRsp) o;
        SignBatchRsp.Data data = signResponse.getData();
        List scenes = data.getScenes();
        // Only the first scene is used; a null data object or an empty scene list makes accept
        // throw before any upload starts.
        SignBatchRsp.Data.Scene sceneBean = (SignBatchRsp.Data.Scene) scenes.get(0);
        uploadHelper.uploadImageToScene(context, uploadInfo, signRequest, sceneBean, uploadType);
    }
}
