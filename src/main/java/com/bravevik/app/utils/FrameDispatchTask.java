/*
 * Runnable that ScreenRecorder.onFrame queues on its single-thread executor with the frame size.
 * When it runs it reads the recorder's current renderer and bitmap pool, and posts a
 * BitmapRenderTask to the renderer's handler only while the renderer reports it is recording;
 * otherwise it does nothing.
 */
package com.bravevik.app.utils;

import render.BitmapRenderTask;
import render.SurfaceVideoRecorder;

public final class FrameDispatchTask implements Runnable {
  public final ScreenRecorder owner;
  public final int width;
  public final int height;

    public FrameDispatchTask(ScreenRecorder owner, int width, int height) {
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

  @Override
  public final void run() {
      ScreenRecorder recorder = owner;
      int width = this.width;
      int height = this.height;
      SurfaceVideoRecorder renderer = recorder.frameHandler;
      FrameBitmapPool bitmapPool = recorder.bitmapPool;
    if (renderer.recording) {
      renderer.renderHandler.post(new BitmapRenderTask(renderer, width, height, bitmapPool));
    }
  }
}
