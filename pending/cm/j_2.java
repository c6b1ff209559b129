/*
 * Bundles preallocated objects into one holder, with two small nested records and a km.b_2 fixed
 * at construction.
 */
package cm;

public final class j_2 {

	public static final class b_2 {
		public int a;
		public float b;
	}
	
	public static final class a_2 {
		public final c_2.a_2 a = new c_2.a_2();
		public final c_2.a_2 b = new c_2.a_2();
		public final fm.f_2 c = new fm.f_2();
		public final fm.f_2 d = new fm.f_2();
		public float e;
	}

	public final c_2.c_3 a = new c_2.c_3();
	public final d_2 b = new d_2();
	public final fm.h_2 c = new fm.h_2();
	public final fm.h_2 d = new fm.h_2();
	public final e_2 e = new e_2();
	public final i_2 f = new i_2();
	public final km.b_2 j;
	
	/**
	 * Always two slots, since the array is created once here and the reference is final.
	 */
	public final int[] g = new int[2];
	public final fm.f_2 h = new fm.f_2();
	public final fm.f_2 i = new fm.f_2();

	public static int k;
	public static int l;

	/**
	 * The km.b_2 is stored exactly as passed, with no null check.
	 */
	public j_2(km.b_2 adaptFrom) {
		j = adaptFrom;
	}
	
}
