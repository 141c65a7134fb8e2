package com.cynera.collections;

/**
 * Represents a method which create a new value for key, getting the existing
 * one.
 */
public interface UpdateValueFactory<K, V> {

	/**
	 * Called to create new value for key
	 * 
	 * @param key
	 *            A key to associate
	 * @param value
	 *            Existing value versus key
	 * @return New associated value
	 */
	V updateValue(K key, V value);
}
