/*
 * Window of floats keeping a running sum for its average, while max and min span every value ever
 * pushed, not just the window.
 */
package app.collection;

@SuppressWarnings("all")
public final class SlidingAverage extends BoundedList {
	public float sum = 0;
	public float max = -Float.MAX_VALUE;
	public float min = Float.MAX_VALUE;

	public SlidingAverage(int capacity) {
		super(capacity);
	}

	public final void push(Float e) {
		// At full size the head that add will evict leaves the sum first; capacity 3 holding 1, 2,
		// 3 and pushing 4 gives sum 9.
		if (size() == capacity) {
			sum -= (Float) peek();
		}
		sum += e;
		if (e > max) {
			max = e;
		}
		if (e < min) {
			min = e;
		}
		super.add(e);
	}

	@Override
	public final boolean add(Object object) {
		push((Float) object);
		return true;
	}

	public final float average() {
		return size() == 0 ? 0 : sum / size();
	}
}
