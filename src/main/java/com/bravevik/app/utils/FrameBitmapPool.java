/*
 * Cyclic pool of recording frame bitmaps: each new item is an ARGB_8888 bitmap sized by the
 * RecordInfo, and each destroyed item is recycled.
 */
package com.bravevik.app.utils;

import ai.ll.unityrecord.RecordInfo;

import android.graphics.Bitmap;

import app.detect.CyclicObjectPool;

public final class FrameBitmapPool extends CyclicObjectPool {
  public final RecordInfo info;

    public FrameBitmapPool(RecordInfo info) {
        super();
        this.info = info;
    }

    @Override
  public Object createItem() {
      RecordInfo info = this.info;
      // At four bytes per pixel, a 1280 by 720 frame takes 3,686,400 bytes.
      return Bitmap.createBitmap(info.width, info.height, Bitmap.Config.ARGB_8888);
  }

  @Override
  public void destroyItem(Object item) {
    ((Bitmap) item).recycle();
  }
}
