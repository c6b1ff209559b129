/*
 * Shares the captured drill video. It first logs a VideoShare click event tagged with the drill's
 * name and playing type. It then builds an ACTION_SEND intent for the file at
 * ScreencapBaseActivity.getVideoSharePath, with the MIME type inferred from that path and the file
 * exposed through a FileProvider URI, and opens the system chooser. As a DebouncedClickListener,
 * it receives taps through onNoDoubleClick.
 */
package com.fenratia.gsport.ui.base;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.fenratia.gkid.eventtrack.DrillEvent;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.MimeTypes;

import java.io.File;

public final class ShareClickListener extends DebouncedClickListener {
    public final ScreencapBaseActivity activity;

    public ShareClickListener(ScreencapBaseActivity resultLayoutHost) {
        this.activity = resultLayoutHost;
    }

    @Override 
    public final void onNoDoubleClick(View view) {
        ScreencapBaseActivity resultLayoutHost = this.activity;
        resultLayoutHost.addClick("VideoShare", new DrillEvent().setDrill_id(resultLayoutHost.getDrillData().name).setPlaying_type(resultLayoutHost.getDrillData().playing_type));
        String videoSharePath = ScreencapBaseActivity.getVideoSharePath(resultLayoutHost.getApplicationContext());
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType(MimeTypes.getFileType(videoSharePath).mimeType);
        // The authority, package name plus ".provider", must match a FileProvider the app
        // declares; getUriForFile throws IllegalArgumentException for a file outside that
        // provider's configured paths.
        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(resultLayoutHost.getApplicationContext(), resultLayoutHost.getPackageName() + ".provider", new File(videoSharePath)));
        resultLayoutHost.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
