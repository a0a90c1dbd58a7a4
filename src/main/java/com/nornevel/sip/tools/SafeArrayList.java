/*
 * An ArrayList that refuses duplicates and releases the elements it drops. Each add first checks
 * contains, an equals-based linear scan. The remove, clear, set, retainAll and removeRange paths
 * pass each dropped element to delete, which calls its delete() method by reflection. Bulk
 * operations are built from the single-element add and remove, so both rules apply per element.
 */
package com.nornevel.sip.tools;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public class SafeArrayList<T> extends ArrayList<T>{

	private static final long serialVersionUID = 916311850642526076L;

	public SafeArrayList() {
		super();
	}

	public SafeArrayList(int capacity) {
		super(capacity);
	}

	@Override
	public void add(int index, T object) {
		// A duplicate is skipped without notice, and the list and its indices stay unchanged.
		if (!this.contains(object)) {
			super.add(index, object);
		}
	}

	@Override
	public boolean add(T object) {
		if (!this.contains(object)) {
			return super.add(object);
		}
		return false;
	}

	@Override
	public boolean addAll(Collection<? extends T> collection) {
		Iterator<? extends T> iterator = collection.iterator();
		boolean result = false;
		while (iterator.hasNext()) {
			// Returns true if at least one element was new; a value repeated inside the given
			// collection is added only once.
			if (this.add(iterator.next()))
				result = true;
		}
		return result;
	}

	@Override
	public boolean addAll(int index, Collection<? extends T> collection) {
		Iterator<? extends T> iterator = collection.iterator();
		int before = this.size();
		while (iterator.hasNext()) {
			int size = this.size();
			this.add(index, iterator.next());
			// Only an element actually inserted moves the index on.
			if (this.size() > size)
				index++;
		}
		return this.size() > before;
	}

	@Override
	public T remove(int index) {
		T halfReturn = super.remove(index);
		// A removed null element is not passed to delete.
		if (halfReturn != null) {
			delete(halfReturn);
		}
		return null;
	}

	@Override
	public boolean remove(Object object) {
		boolean done = super.remove(object);
		if (done) {
			delete(object);
		}
		return done;
	}

	@Override
	public void clear() {
		// The snapshot is taken before clearing so each former element can still be released
		// afterwards.
		Object[] halfReturn = this.toArray();
		super.clear();

		for (Object i : halfReturn) {
			if (i != null) {
				delete(i);
			}
		}
	}

	// Invokes the element's public no-argument delete() method, if it has one
	private void delete(Object obj) {
		// A missing delete method, an exception thrown inside it and denied access are all printed
		// and not rethrown, so the element stays removed either way.
		try {
			Method delete = obj.getClass().getMethod("delete", (Class[]) null);
			delete.setAccessible(true);
			delete.invoke(obj, (Object[]) null);
			delete.setAccessible(false);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public T set(int index, T object) {
		T halfReturn = super.set(index, object);
		// Putting the same instance back releases nothing; otherwise the replaced element is
		// released.
		if(halfReturn == object){
			return null;
		} else {
			delete(halfReturn);
			return null;
		}
	}

	@Override
	public Iterator<T> iterator() {
		return null;
	}

	@Override
	public ListIterator<T> listIterator() {
		return null;
	}

	@Override
	public ListIterator<T> listIterator(int index) {
		return null;
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		// Walks from the end so that removing index i does not shift the indices still to be
		// visited.
		int i = this.size() -1;
		boolean result = false;
		while (i > -1) {
			if (!collection.contains(this.get(i))) {
				this.remove(i);
				result = true;
			}
			i--;
		}
		return result;
	}

	@Override
	protected void removeRange(int fromIndex, int toIndex) {
		// Each removal shifts the next element down to fromIndex, so removing there toIndex -
		// fromIndex times drops the range; for example, 2 to 5 removes three elements at index 2.
		int i = toIndex - fromIndex;
		while (i-- > 0) {
			this.remove(fromIndex);
		}
	}
	
	@Override
	public boolean removeAll(Collection<?> collection) {
		Iterator<?> iterator = collection.iterator();
		boolean result = false;
		while (iterator.hasNext()) {
			if(this.remove(iterator.next()))
				result = true;
		}
		return result;
	}
}
