/*
 * Plain holder for one item's position, grid cell, kind and level.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

public final class ItemData {
   public PointF position;
   public int col;
   public int row;
   public int kind;
   public int level;
}
