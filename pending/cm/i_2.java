/*
 * Computes one float from the sources f and g, the tables a and b and the selector c, using the
 * preallocated fields as scratch. The method first fills r and s from f and g at time t, then
 * switches on a kind taken from c.
 */
package cm;

final public class i_2 {

	public fm.f_2 f;
	public fm.f_2 g;
	public c_2.a_2 a;
	public c_2.a_2 b;
	public int c;
	public final fm.i_2 d_4 = new fm.i_2();
	public final fm.i_2 e = new fm.i_2();
	public final fm.i_2 h = new fm.i_2();
	public final fm.i_2 i = new fm.i_2();
	public final fm.i_2 j = new fm.i_2();
	public final fm.i_2 k = new fm.i_2();
	public final fm.i_2 l = new fm.i_2();
	public final fm.i_2 m = new fm.i_2();
	public final fm.i_2 n = new fm.i_2();
	public final fm.i_2 o = new fm.i_2();
	public final fm.i_2 p = new fm.i_2();
	public final fm.i_2 q = new fm.i_2();
	public final fm.h_2 r = new fm.h_2();
	public final fm.h_2 s = new fm.h_2();
	public final fm.i_2 t = new fm.i_2();
	public final fm.i_2 u = new fm.i_2();

	// Projects the offset between the two transformed points at time t onto the current axis.
	public final float a(float t, int boneIdxA, int boneIdxB) {
		f.b(r, t);
		g.b(s, t);
		final int kind = d.a_2.b(c);
		final fm.i_2 ax = e;
		final fm.i_2 scrA = h;
		final fm.i_2 scrB = i;
		final fm.i_2 outA = j;
		final fm.i_2 outB = k;
		// Every case overwrites shared scratch fields, so calls on one instance must not overlap.
		// Any kind other than 0, 1 or 2 returns 0f without reading either table.
		switch (kind) {
			case 0: {
				scrA.g(a.a[boneIdxA]);
				scrB.g(b.a[boneIdxB]);
				fm.h_2.b(r, scrA, outA);
				fm.h_2.b(s, scrB, outB);
				outB.i(outA);
				return fm.i_2.c(outB, ax);
			}
			// This case reads no entry of a.a, so boneIdxA is ignored. d_4 stands in for that
			// entry, and n, filled from r.b and e, goes to fm.i_2.c in place of e.
			case 1: {
				fm.d_2.a(r.b, ax, n);
				final fm.i_2 bb = d_4;
				final fm.i_2 bc = n;
				fm.h_2.b(r, bb, outA);
				scrB.g(b.a[boneIdxB]);
				fm.h_2.b(s, scrB, outB);
				outB.i(outA);
				return fm.i_2.c(outB, bc);
			}
			// Mirrors case 1 on the other side: boneIdxB is ignored, s and s.b take the roles of r
			// and r.b, and outA receives the i call.
			case 2: {
				fm.d_2.a(s.b, ax, n);
				final fm.i_2 bb = d_4;
				final fm.i_2 bc = n;
				fm.h_2.b(s, bb, outB);
				scrA.g(a.a[boneIdxA]);
				fm.h_2.b(r, scrA, outA);
				outA.i(outB);
				return fm.i_2.c(outA, bc);
			}
			default:
				return 0f;
		}
	}
	
}
