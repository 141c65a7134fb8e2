/*
 * Holds each item twice, in a list for index access and in a hash map for key lookup, keyed by the
 * subclass's getKeyForItem.
 */
package com.cynera.collections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A collection whose keys are taken from the items themselves. Items are kept in the order they
 * were added, and can be found by key or by index.
 */
public abstract class KeyedCollection<K, V> {

	private final List<V> mItems = new ArrayList<V>();
	private final Map<K, V> mDictionary = new HashMap<K, V>();

	public void add(V item) {
		mItems.add(item);
		// An item whose key is already present is still appended to the list but replaces the map
		// entry. So size counts both items, while get returns the newer one.
		mDictionary.put(getKeyForItem(item), item);
	}

	public boolean containsKey(K key) {
		return mDictionary.containsKey(key);
	}

	public V get(K key) {
		return mDictionary.get(key);
	}

	public V getAt(int index) {
		return mItems.get(index);
	}

	public int size() {
		return mItems.size();
	}

	/**
	 * Called to extract the key from the specified {@code item}
	 */
	protected abstract K getKeyForItem(V item);
}
