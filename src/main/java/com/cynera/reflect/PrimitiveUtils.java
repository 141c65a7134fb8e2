/*
 * Keeps one table from the eight boxed classes to their primitive classes. It is read by key for
 * the boxed-to-primitive direction and scanned by value for the reverse.
 */
package com.cynera.reflect;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the boxed types to their primitive types and back.
 */
final class PrimitiveUtils {

	private static final Map<Class<?>, Class<?>> sPrimitiveTypes = new HashMap<Class<?>, Class<?>>();

	static {
		sPrimitiveTypes.put(Boolean.class, boolean.class);
		sPrimitiveTypes.put(Byte.class, byte.class);
		sPrimitiveTypes.put(Character.class, char.class);
		sPrimitiveTypes.put(Short.class, short.class);
		sPrimitiveTypes.put(Integer.class, int.class);
		sPrimitiveTypes.put(Long.class, long.class);
		sPrimitiveTypes.put(Float.class, float.class);
		sPrimitiveTypes.put(Double.class, double.class);
	}

	private PrimitiveUtils() {
	}

	/**
	 * True only for the eight boxed classes, so a primitive such as int.class gives false.
	 */
	static boolean isWrapperType(Class<?> type) {
		return sPrimitiveTypes.containsKey(type);
	}

	/**
	 * A primitive type gives its boxed type; any other type, a boxed one included, is returned as
	 * it is.
	 */
	static Class<?> getWrapperType(Class<?> type) {
		// Scans the eight entries, comparing values by identity. For example, int.class matches
		// Integer's entry and gives Integer.class, while void.class has no entry and comes back
		// unchanged.
		for (Map.Entry<Class<?>, Class<?>> entry : sPrimitiveTypes.entrySet())
			if (entry.getValue() == type)
				return entry.getKey();

		return type;
	}

	/**
	 * Gives the primitive type of a boxed type, or null for any other type.
	 */
	static Class<?> getPrimitiveType(Class<?> wrapperType) {
		return sPrimitiveTypes.get(wrapperType);
	}
}
