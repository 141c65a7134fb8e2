/*
 * Pairs a public method found by name and parameter types with its cache key and invokes it on a
 * target; equality and hashing follow the wrapped method only.
 */
package com.cynera.reflect;

import com.cynera.collections.MultiKey;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

class MethodWrapper {

	private MethodWrapper(MultiKey key, Method method) {
		mMethod = method;
		mKey = key;
	}

	MultiKey getKey() {
		return mKey;
	}

	Object invoke(Object target, Object... parameters) throws InvocationTargetException, IllegalAccessException {
		// Null or empty arguments invoke the method with no arguments; a static method can take a
		// null target.
		return (null == parameters || parameters.length == 0) ? mMethod.invoke(target) : mMethod.invoke(target, parameters);
	}

	@Override
	public boolean equals(Object obj) {
		return null != obj && obj instanceof MethodWrapper && Objects.equals(((MethodWrapper) obj).mMethod, mMethod);
	}

	@Override
	public int hashCode() {
		return mMethod.hashCode();
	}

	static MultiKey createMethodKey(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
		// Key layout is class, method name, then parameter types, e.g. (Foo.class, "run",
		// int.class); null and empty parameter arrays both give a two-part key.
		int length = (null == parameterTypes ? 2 : parameterTypes.length + 2);
		Object[] parts = new Object[length];

		parts[0] = clazz;
		parts[1] = methodName;

		for (int i = 2; i < length; i++)
			parts[i] = parameterTypes[i - 2];

		return new MultiKey(parts);
	}

	static MethodWrapper create(MultiKey key, Class<?> clazz, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
		return new MethodWrapper(key, clazz.getMethod(methodName, parameterTypes));
	}

	private Method mMethod;
	private MultiKey mKey;
}
