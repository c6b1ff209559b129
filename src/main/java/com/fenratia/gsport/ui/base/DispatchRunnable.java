/*
 * Runs deferred work whose arguments are stored as untyped target and arg fields and picked apart
 * by kind. The switch has a single default branch, which handles wake-word setup. It copies the
 * detector's ability assets into a directory, then initialises the AiHelper engine with the given
 * parameters if the copy succeeds, or sets the detector's state to -1 if it fails. The typed
 * four-argument constructor fixes kind to 2. The general constructor must receive objects that
 * match the casts in run, or run throws a ClassCastException.
 */
package com.fenratia.gsport.ui.base;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.BaseLibrary;

import app.wakeup.WakeWordDetector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DispatchRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    /**
     * Mind the argument order: path goes to arg1 and the detector to arg2, which matches the casts
     * in run.
     */
    public DispatchRunnable(Application context, WakeWordDetector detector, String path, BaseLibrary.Params params) {
        this.kind = 2;
        this.target = context;
        this.arg2 = detector;
        this.arg1 = path;
        this.arg3 = params;
    }

    public DispatchRunnable(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object arg1 = this.arg1;
        Object arg2 = this.arg2;
        Object arg3 = this.arg3;
        switch (this.kind) {
            // Kinds 0 and 1 (BgmActivity audio sequence, ExoPlayer MediaSourceEventListener lambda) were taken out: no file creates them.
            default:
                Context context = (Context) target;
                WakeWordDetector wakeWordDetector = (WakeWordDetector) arg2;
                String str = (String) arg1;
                BaseLibrary.Params params = (BaseLibrary.Params) arg3;
                // The ability name both selects the asset folder and becomes the subfolder under
                // str. For example, name "w" with dir "/d" copies assets/w/a.bin to /d/w/a.bin.
                if (copyAbilityAssets(context.getAssets(), wakeWordDetector.getAbilityName(), str)) {
                    AiHelper.getInst().initEntry(context.getApplicationContext(), params);
                    return;
                } else {
                    // After a failed copy the detector's state is set to -1 and initEntry is never
                    // called.
                    wakeWordDetector.setState(-1);
                    return;
                }
        }
    }
    /**
     * Copies the ability's asset folder (assets/<name>) into dir/<name>, keeping files already there.
     * False when the folder is missing from the assets or a copy fails. // written from callers
     */
    private static boolean copyAbilityAssets(AssetManager assets, String name, String dir) {
        try {
            String[] children = assets.list(name);
            if (children == null || children.length == 0) {
                return false;
            }
            for (String child : children) {
                String assetPath = name + "/" + child;
                String[] nested = assets.list(assetPath);
                // AssetManager.list returns an empty array for a plain file, so a non-empty
                // listing marks a subfolder, which is copied by recursion with its full asset
                // path. A failure anywhere inside it aborts the whole copy.
                if (nested != null && nested.length > 0) {
                    if (!copyAbilityAssets(assets, assetPath, dir)) {
                        return false;
                    }
                    continue;
                }
                File out = new File(dir, assetPath);
                // A non-empty file already at the target is kept, so a rerun skips finished files.
                // A zero-length file is copied again.
                if (out.exists() && out.length() > 0) {
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // Data is written to a .part file first and renamed only after both streams have
                // closed. An interrupted copy therefore never leaves a partial file under the
                // final name, which the check above would otherwise keep.
                File tmp = new File(dir, assetPath + ".part");
                try (InputStream in = assets.open(assetPath); OutputStream os = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
                // renameTo reports failure through its return value rather than throwing, and that
                // value becomes the method's result.
                if (!tmp.renameTo(out)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
