/*
 * Wraps a parameterized type such as Map<String, T>, resolving its raw class and each type
 * argument against a concrete class.
 */
package com.cynera.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class ParameterizedTypeWrapper extends TypeWrapper {

	ParameterizedTypeWrapper(ParameterizedType type) {
		super(type);
	}

	private ParameterizedType getParameterizedType() {
		return (ParameterizedType) getType();
	}

	@Override
	Class<?> getRawType() {
		return (Class<?>) getParameterizedType().getRawType();
	}

	@Override
	Class<?> getRawTypeOf(Class<?> concrete) {
		// Delegates to the wrapper of the raw class, so Map<String, T> resolves the same way
		// Map.class does.
		return Reflection.getWrapper(getRawType()).getRawTypeOf(concrete);
	}

	@Override
	protected Class<?>[] findRawArgumentTypesOf(Class<?> concrete) {
		// Find type arguments
		Type[] actualTypeArguments = getParameterizedType().getActualTypeArguments();
		// One entry per actual argument in order, e.g. Map<String, T> gives String.class, then
		// whatever T resolves to for the concrete class.
		Class<?>[] rawArgumentTypes = new Class<?>[actualTypeArguments.length];

		for (int i = 0; i < actualTypeArguments.length; i++)
			rawArgumentTypes[i] = Reflection.getWrapper(actualTypeArguments[i]).getRawTypeOf(concrete);

		return rawArgumentTypes;
	}

}
