/*
 * Describes a convex polygon for a 2D physics engine built on JBox2D types, with vertex and normal
 * slots preallocated up to Settings.maxPolygonVertices and vertexCount saying how many are in use.
 * computeDistance writes a world-space bounding box, computeMass integrates area, centroid and
 * inertia, and setAsBox fills in a centered rectangle. computeMass reuses the shared scratch
 * vectors below, so calls on one instance must not overlap.
 */
package physics;

import org.jbox2d.collision.AABB;
import org.jbox2d.collision.shapes.MassData;
import org.jbox2d.common.Rot;
import org.jbox2d.common.Settings;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;

public final class PhysicsPolygonShape extends Shape
{
	/**
	 * Zeroed by the constructor and setAsBox and copied by clone; computeMass reports its centroid
	 * through massData.center instead.
	 */
	public final Vec2 centroid = new Vec2();
	public final Vec2[] vertices;
	public final Vec2[] normals;
	/**
	 * Scratch vectors for computeMass: centroidSum accumulates the weighted centroid, sumBuf holds
	 * the fan origin, and edgeTmp and edgeNormal hold the two edge endpoints relative to that
	 * origin.
	 */
	public final Vec2 centroidSum = new Vec2();
	public final Vec2 sumBuf = new Vec2();
	public final Vec2 edgeTmp = new Vec2();
	public final Vec2 edgeNormal = new Vec2();
	// Bounds of the transformed vertices, grown by the radius.
	@Override
	public final void computeDistance(final AABB output, final Transform coord, final int index)
	{
		// The bounds are written into the AABB's own vectors; each vertex is rotated as x' = c*x -
		// s*y + px, so vertex (1,0) under a 90-degree turn (c=0, s=1) at p=(2,3) lands at (2,4).
		final Vec2 minV = (Vec2) output.lowerBound;
		final Vec2 maxV = (Vec2) output.upperBound;
		final Vec2 v = vertices[0];
		final Rot m = coord.q;
		final float cos = m.c;
		final float sin = m.s;
		final Vec2 p = coord.p;
		final float px = p.x;
		final float py = p.y;
		final float vx0 = cos * v.x - sin * v.y + px;
		final float vy0 = sin * v.x + cos * v.y + py;
		minV.x  = vx0;
		minV.y  = vy0;
		maxV.x  = vx0;
		maxV.y  = vy0;
		// Vertex 0 seeds both bounds, so at least one vertex must be in use.
		for (int i = 1; i < vertexCount; ++i)
		{
			final Vec2 w = vertices[i];
			final float vx = cos * w.x - sin * w.y + px;
			final float vy = sin * w.x + cos * w.y + py;
			minV.x = minV.x < vx ? minV.x : vx;
			minV.y = minV.y < vy ? minV.y : vy;
			maxV.x = maxV.x > vx ? maxV.x : vx;
			maxV.y = maxV.y > vy ? maxV.y : vy;
		}
		minV.x = minV.x - radius;
		minV.y = minV.y - radius;
		maxV.x = maxV.x + radius;
		maxV.y = maxV.y + radius;
	}
	// Area, centroid and rotational inertia from triangles fanned around the vertex average.
	@Override
	public final void computeMass(final MassData massData, final float density)
	{
		final Vec2 center = centroidSum;
		center.setZero();
		final Vec2 origin = sumBuf;
		origin.setZero();
		// The fan origin is the average of the used vertices only, not of all preallocated slots.
		for (int i = 0; i < vertexCount; ++i) origin.addLocal(vertices[i]);
		origin.mulLocal(1.0f / vertexCount);
		float area = 0.0f;
		float rotI = 0.0f;
		for (int i=0;i<vertexCount;++i)
		{
			final Vec2 p1 = edgeTmp;
			p1.set(vertices[i]);
			p1.subLocal(origin);
			final Vec2 p2 = edgeNormal;
			// The last edge wraps back to vertex 0 to close the polygon.
			p2.set(i + 1 < vertexCount ? vertices[i + 1] : vertices[0]);
			p2.subLocal(origin);
			// D is twice the signed area of the triangle (origin, p1, p2); for setAsBox(1,1) the
			// first edge gives p1=(-1,-1), p2=(1,-1), D=2 and area 1, so the four triangles total
			// 4.
			final float D = Vec2.cross(p1, p2);
			final float triangleArea = 0.5f * D;
			area += triangleArea;
			// Each triangle's centroid is (p1+p2)/3 relative to the origin, weighted by its area.
			center.x += triangleArea * .33333334f * (p1.x + p2.x);
			center.y += triangleArea * .33333334f * (p1.y + p2.y);
			final float intx2 = p1.x * p1.x + p2.x * p1.x + p2.x * p2.x;
			final float inty2 = p1.y * p1.y + p2.y * p1.y + p2.y * p2.y;
			// Polar moment of each triangle about the fan origin, D/12 times the summed quadratic
			// terms.
			rotI += 0.083333336f * D * (intx2 + inty2);
		}
		massData.mass = density * area;
		center.mulLocal(1.0f / area);
		massData.center.set(center);
		// Moves the centroid from fan-origin coordinates back to shape coordinates.
		massData.center.addLocal(origin);
		massData.I = density * rotI;
		// Shifts the inertia from the fan origin to the centroid, then to the shape origin.
		massData.I += massData.mass * (Vec2.dot(massData.center, massData.center) - Vec2.dot(center, center));
	}
	@Override
	public final int getType()
	{
		return 1;
	}
	@Override
	public final Shape clone()
	{
		final var copy = new PhysicsPolygonShape();
		copy.centroid.set(centroid);
		// Copies every preallocated slot, not just the first vertexCount.
		for (int i = 0; i < copy.normals.length; ++i)
		{
			copy.normals[i].set(normals[i]);
			copy.vertices[i].set(vertices[i]);
		}
		copy.radius = radius;
		copy.vertexCount=vertexCount;
		return copy;
	}
	public int vertexCount=0;
	public final void setAsBox(final float hw, final float hh)
	{
		// Vertices run counterclockwise from the bottom-left corner, and normals[i] is the outward
		// normal of the edge from vertex i to vertex i+1; radius is left unchanged.
		vertexCount = 4;
		vertices[0].x = -hw;
		vertices[0].y = -hh;
		vertices[1].x = hw;
		vertices[1].y = -hh;
		vertices[2].x = hw;
		vertices[2].y = hh;
		vertices[3].x = -hw;
		vertices[3].y = hh;
		normals[0].x = 0.0f;
		normals[0].y = -1.0f;
		normals[1].x = 1.0f;
		normals[1].y = 0.0f;
		normals[2].x = 0.0f;
		normals[2].y = 1.0f;
		normals[3].x = -1.0f;
		normals[3].y = 0.0f;
		centroid.setZero();
	}
	public PhysicsPolygonShape()
	{
		super(3);
		new Transform();

		// All slots are allocated up front so setAsBox and clone can write into them in place.
		vertices = new Vec2[Settings.maxPolygonVertices];
		for (int i = 0; i < vertices.length; i++)
			vertices[i] = new Vec2();
		normals = new Vec2[Settings.maxPolygonVertices];
		for (int i = 0; i < normals.length; i++)
			normals[i] = new Vec2();

		radius = Settings.polygonRadius;
		centroid.setZero();
	}
}
