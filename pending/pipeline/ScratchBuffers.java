/*
 * Gives each instance its own pair of float arrays, each ShapeConstants.SIZE long.
 */
package pipeline;

import model.ShapeConstants;

public final class ScratchBuffers {
  public final float[] input = new float[ShapeConstants.SIZE];
  public final float[] output = new float[ShapeConstants.SIZE];
}
