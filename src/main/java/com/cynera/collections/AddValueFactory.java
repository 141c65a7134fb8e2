package com.cynera.collections;

/**
 * Represents a method which create a new value for key
 */
public interface AddValueFactory<K, V> {

	/**
	 * Called to create new value for key
	 * 
	 * @param key
	 *            A key to associate
	 * @return Returns new associated value
	 */
	V newValue(K key);
}
