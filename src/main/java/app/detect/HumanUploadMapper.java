/*
 * Turns a presign response into an upload. It sends the local file to the returned URL with the
 * returned content type. On success it resets the owning uploader's failure counter and deletes
 * the file; on failure it increments the counter. Either way it emits the URL as an Observable.
 */
package app.detect;

import com.fenratia.gkid.network.presign.PresignSkeletonRsp;
import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.LogUtils;

import java.io.File;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class HumanUploadMapper implements Function {
    public final HumanLogUploader uploader;
    public final File file;
    public final String fileName;

    @Override
    public final Object apply(Object response) throws Exception {
        PresignSkeletonRsp rsp = (PresignSkeletonRsp)response;
        HumanLogUploader uploader = this.uploader;
        String url = rsp.getData().getFile_upload_url();
        LogUtils.debug("SimpleLogger", "uploadHuman() presign done: url = [" + url + ']');
        File file = this.file;
        String absolutePath = file.getAbsolutePath();
        String contentType = rsp.getData().getContenttype();
        rsp.getData().getHttp_method();
        // The upload finishes inside apply, so this call blocks whichever thread delivers the
        // presign response.
        if (HumanLogUploader.uploadFile(absolutePath, url, contentType)) {
            LogUtils.debug("SimpleLogger", "uploadHuman() success: file = [" + this.fileName + "]");
            uploader.failedCount = 0;
            AppFileUtils.deleteFile(file.getAbsolutePath());
        } else {
            uploader.failedCount++;
        }

        return Observable.just(url);
    }

    public HumanUploadMapper(HumanLogUploader writer, File file, String fileName) {
        this.uploader = writer;
        this.file = file;
        this.fileName = fileName;
    }
}
