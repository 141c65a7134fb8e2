package com.cynera;

/**
 * Represents the method that creates an instance. Sometimes, preparing to
 * create an instance is time consuming and needs to delay preparation and
 * create instance when it is really needed, then it is useful to provide such
 * method.
 *
 */
public interface Factory<T> {

	/**
	 * Called to create new instance
	 * 
	 * @return Returns instance of requested type
	 */
	T create();
}
