package geometry;

import android.graphics.PointF;

/** Quadrilateral checks on key points (written from StandAndReachDetect, its only caller). */
public final class QuadrilateralChecker {

    private QuadrilateralChecker() {
    }

    /**
     * Takes a-b and c-d as two opposite sides of the quadrilateral a, b, d, c (both run the same way,
     * e.g. shoulder to elbow beside buttocks to knee). Returns 1 when that quadrilateral is convex (a-b
     * runs beside c-d without crossing it), -1 when its sides cross, 0 when concave or degenerate
     * (a missing point counts as degenerate). // written from callers
     */
    public static int checkQuadrilateral(PointF a, PointF b, PointF c, PointF d) {
        if (a == null || b == null || c == null || d == null) {
            return 0;
        }
        PointF[] quad = {a, b, d, c};
        int positive = 0;
        int negative = 0;
        for (int i = 0; i < 4; i++) {
            PointF p = quad[i];
            PointF q = quad[(i + 1) % 4];
            PointF r = quad[(i + 2) % 4];
            float cross = (q.x - p.x) * (r.y - q.y) - (q.y - p.y) * (r.x - q.x);
            if (cross > 0) {
                positive++;
            } else if (cross < 0) {
                negative++;
            }
        }
        if (positive == 4 || negative == 4) {
            return 1;
        }
        if (segmentsCross(a, b, d, c) || segmentsCross(b, d, c, a)) {
            return -1;
        }
        return 0;
    }

    private static boolean segmentsCross(PointF p1, PointF p2, PointF p3, PointF p4) {
        float d1 = side(p3, p4, p1);
        float d2 = side(p3, p4, p2);
        float d3 = side(p1, p2, p3);
        float d4 = side(p1, p2, p4);
        return d1 * d2 < 0 && d3 * d4 < 0;
    }

    private static float side(PointF from, PointF to, PointF p) {
        return (to.x - from.x) * (p.y - from.y) - (to.y - from.y) * (p.x - from.x);
    }
}
