/*
 * Pairs a public constructor with the cache key it was stored under and invokes it; equality and
 * hashing follow the wrapped constructor, not the key.
 */
package com.cynera.reflect;

import com.cynera.collections.MultiKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

class ConstructorWrapper {

	private ConstructorWrapper(MultiKey key, Constructor<?> constructor) {
		mKey = key;
		mConstructor = constructor;
	}

	MultiKey getKey() {
		return mKey;
	}

	/**
	 * Creates and initializes new instance
	 * 
	 * @param parameters
	 *            Parameter values to pass along
	 * @return An instance of initialized {@code clazz}
	 */
	Object newInstance(Object... parameters) throws IllegalAccessException, InvocationTargetException, InstantiationException {
		// Null or empty arguments call the no-argument form; otherwise the array is passed on as
		// the constructor arguments.
		return (null == parameters || parameters.length == 0) ? mConstructor.newInstance() : mConstructor.newInstance(parameters);
	}

	@Override
	public boolean equals(Object obj) {
		return null != obj && obj instanceof ConstructorWrapper && Objects.equals(((ConstructorWrapper) obj).mConstructor, mConstructor);
	}

	@Override
	public int hashCode() {
		return mConstructor.hashCode();
	}

	/**
	 * getConstructor finds only public constructors and throws NoSuchMethodException when none
	 * matches.
	 */
	static ConstructorWrapper create(MultiKey key, Class<?> clazz, Class<?>... parameterTypes) throws NoSuchMethodException {
		return new ConstructorWrapper(key, clazz.getConstructor(parameterTypes));
	}

	/**
	 * Builds the key as the class followed by the parameter types, e.g. (Foo.class, String.class);
	 * null types give just (Foo.class), the same key as an empty array.
	 */
	static MultiKey createConstructorKey(Class<?> clazz, Class<?>... parameterTypes) {
		int length = (null == parameterTypes ? 1 : parameterTypes.length + 1);
		Object[] parts = new Object[length];

		parts[0] = clazz;

		for (int i = 1; i < length; i++)
			parts[i] = parameterTypes[i - 1];

		return new MultiKey(parts);
	}

	private Constructor<?> mConstructor;
	private MultiKey mKey;
}
