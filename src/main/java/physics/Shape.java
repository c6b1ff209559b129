/*
 * Abstract base for collision shapes, fixing an integer type code at construction and holding a
 * mutable radius, while subclasses supply cloning, bounds, mass and type queries.
 */
package physics;

import org.jbox2d.collision.AABB;
import org.jbox2d.collision.shapes.MassData;
import org.jbox2d.common.Transform;

public abstract class Shape
{
	public final int type;
	public float radius;
	@Override
	public abstract Shape clone();
	public abstract void computeDistance(final AABB output, final Transform coord, final int index);
	public abstract void computeMass(final MassData massData, final float density);
	public abstract int getType();
	public Shape(final int type)
	{
		this.type = type;
	}
}
