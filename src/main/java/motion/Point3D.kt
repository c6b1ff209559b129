package motion

/** A point in the drill's perspective space; z is the depth. */
data class Point3D(val x: Float, val y: Float, val z: Float)
