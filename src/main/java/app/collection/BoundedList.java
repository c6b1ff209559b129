/*
 * LinkedList whose add evicts head elements until the size is within a positive capacity; a
 * capacity of zero or below leaves it unbounded.
 */
package app.collection;

import java.util.LinkedList;

public class BoundedList<E> extends LinkedList<E> {
	private static final long serialVersionUID = 1L;
	public int capacity = -1;

	public BoundedList(int capacity) {
		super();
		this.capacity = capacity;
	}

	@Override
	public boolean add(E object) {
		super.add(object);
		if (capacity <= 0) {
			return true;
		}
		while (size() > capacity) {
			super.remove();
		}
		return true;
	}
}
