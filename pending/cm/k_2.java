/*
 * Preallocates two parallel arrays whose length is fm.e_2.b as read at construction, filling each
 * slot of b with a new fm.i_2 while c starts at zeros.
 */
package cm;

public final class k_2 {
	public final fm.i_2[] b;
	public final float[] c;
	public final fm.i_2 d = new fm.i_2();
	public final fm.i_2 e = new fm.i_2();
	public final fm.i_2 a = new fm.i_2();

	public k_2() {
		b = new fm.i_2[fm.e_2.b];
		c = new float[fm.e_2.b];
		for (int i = 0; i < fm.e_2.b; i++) {
			b[i] = new fm.i_2();
		}
	}

}
