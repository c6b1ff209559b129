/*
 * A Runnable that carries one log entry plus upload arguments. It first appends a timestamped line
 * for the entry to the entry's file, then, if enabled, asks the owning HumanLogUploader to upload
 * the given JSON and file lists with the tag.
 */
package app.detect;

import android.content.Context;

import com.fenratia.gkid.utils.AppFileUtils;

import java.util.List;
import java.util.Locale;

/**
 * 输出log
 */
public final class LogWriteTask implements Runnable {
    public final HumanLogUploader writer;
    public final HumanLogUploader.UploadLogEntry entry;
    public final boolean uploadEnabled;
    public final Context appContext;
    public final List jsonList;
    public final List fileList;
    public final String tag;

    @Override
    public final void run() {
        HumanLogUploader writer = this.writer;
        Context appContext = this.appContext;
        List jsonList = this.jsonList;
        List fileList = this.fileList;
        String tag = this.tag;
        HumanLogUploader.UploadLogEntry entry = this.entry;
        // Entries without JSON skip the file write but can still trigger the upload.
        if (entry.json != null) {
            // Appends (third argument true) one line of the form "<formatted time>: image_no =
            // <level>, json = <json>"; Locale.CHINA fixes how the number is formatted.
            AppFileUtils.writeBytes(entry.path,
                    String.format(Locale.CHINA, "%s: image_no = %d, json = %s\n", writer.dateFormat.format(Long.valueOf(entry.timestamp)),
                    Integer.valueOf(entry.level), entry.json).getBytes(), true);
        }

        if (this.uploadEnabled) {
            writer.uploadHumanLog(appContext, entry.recordId, jsonList, fileList, tag);
        }

    }

    public LogWriteTask(HumanLogUploader writer, HumanLogUploader.UploadLogEntry entry, boolean uploadEnabled, Context appContext, List jsonList, List fileList, String tag) {
        this.writer = writer;
        this.entry = entry;
        this.uploadEnabled = uploadEnabled;
        this.appContext = appContext;
        this.jsonList = jsonList;
        this.fileList = fileList;
        this.tag = tag;
    }
}
