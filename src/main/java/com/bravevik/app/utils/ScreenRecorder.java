/*
 * Recording proxy that copies each RGBA frame into frameBitmap, swaps that bitmap through a cyclic
 * pool and queues a FrameDispatchTask before passing the frame to the base class. One
 * single-thread executor runs the start task, frame tasks, stop task and pool release in the order
 * they are submitted.
 */
package com.bravevik.app.utils;

import ai.ll.unityrecord.RecordInfo;
import ai.ll.unityrecord.RecordProxy;

import android.graphics.Bitmap;

import com.bravevik.app.ui.drill.DrillDispatchRunnable;
import com.bravevik.app.ui.drill.MixedUiCallbackTask;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import render.SurfaceVideoRecorder;

public final class ScreenRecorder extends RecordProxy {
  public SurfaceVideoRecorder frameHandler;
  public FrameBitmapPool bitmapPool;
  /**
   * One worker thread, so queued tasks never overlap.
   */
  public final ExecutorService executor = Executors.newSingleThreadExecutor();

  @Override
  public int onFrame(ByteBuffer rgbaBuffer, int width, int height) {
    // Before startRecord or after stopRecord the frame is refused with -1 and the base class is
    // not called.
    if (frameBitmap == null || bitmapPool == null) return -1;

      // The buffer must hold at least width times height times four bytes, or copyPixelsFromBuffer
      // throws.
      frameBitmap.copyPixelsFromBuffer(rgbaBuffer);

      // The next frame is written into whatever bitmap rotate returns.
      frameBitmap = (Bitmap) bitmapPool.rotate(frameBitmap);

    FrameDispatchTask task = new FrameDispatchTask(this, width, height);
    executor.submit(task);

    return super.onFrame(rgbaBuffer, width, height);
  }

  /**
   * Bitmap the next frame is copied into; null outside a recording.
   */
  public Bitmap frameBitmap;

  @Override
  public int startRecord(RecordInfo recordInfo) {
    // Pool and first bitmap are set before the start task is queued, so frames arriving next pass
    // the null check.
    bitmapPool = new FrameBitmapPool(recordInfo);
    frameBitmap = Bitmap.createBitmap(recordInfo.width, recordInfo.height, Bitmap.Config.ARGB_8888);
    MixedUiCallbackTask task = new MixedUiCallbackTask(19, this, recordInfo);
    executor.submit(task);
    return super.startRecord(recordInfo);
  }

  @Override
  public int stopRecord() {
    // The stop task is queued, then the bitmap is released on the calling thread. Frame tasks
    // still queued read the pool when they run, so it is released on the executor after them.
    DrillDispatchRunnable task = new DrillDispatchRunnable(this, 12);
    executor.submit(task);
      if (frameBitmap != null) {
          frameBitmap.recycle();
          frameBitmap = null;
      }
      if (bitmapPool != null) {
          executor.submit(bitmapPool::release);
      }
    return super.stopRecord();
  }
}
