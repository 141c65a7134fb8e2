/*
 * Wraps a generic array type such as T[] or List<String>[], resolving it to the array class of its
 * resolved component type.
 */
package com.cynera.reflect;

import com.cynera.InvalidOperationException;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;

class GenericArrayTypeWrapper extends TypeWrapper {

	GenericArrayTypeWrapper(GenericArrayType type) {
		super(type);
	}

	private GenericArrayType getGenericArrayType() {
		return (GenericArrayType) getType();
	}

	@Override
	Class<?> getRawType() {
		// Creating a zero-length array of the component's raw type yields its array class, e.g.
		// List<String>[] becomes List[].class.
		return Array.newInstance(Reflection.getWrapper(getGenericArrayType().getGenericComponentType()).getRawType(), 0).getClass();
	}

	@Override
	Class<?> getRawTypeOf(Class<?> concrete) {
		// The component is resolved against the concrete class first, so T[] follows whatever T
		// resolves to.
		Class<?> componentType = Reflection.getWrapper(getGenericArrayType().getGenericComponentType()).getRawTypeOf(concrete);
		return Array.newInstance(componentType, 0).getClass();
	}

	@Override
	protected Class<?>[] findRawArgumentTypesOf(Class<?> concrete) {
		throw new InvalidOperationException("This operation is not supported by GenericArrayType");
	}

}
