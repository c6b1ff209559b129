package physics;

import collision.DistanceOutput;
import geometry.GridCoord;

public abstract class Shape
{
	/**
	 * Fixed at construction by the subclass.
	 */
	public final int type;
	/**
	 * Added to the computed bounds on every side.
	 */
	public float radius;
	@Override
	public abstract Shape clone();
	public abstract void computeDistance(final DistanceOutput output, final GridCoord coord, final int index);
	public abstract void computeMass(final SoundPoolTriggerTask massData, final float density);
	public abstract int getType();
	public Shape(final int type)
	{
		this.type = type;
	}
}
