/*
 * Wraps a plain Class, resolving it to itself and lazily caching its type variables, ancestors,
 * methods and constructors in fields that start null. Ancestors are gathered once and then
 * filtered on demand into interfaces or non-interface supertypes. Method and constructor lookups
 * are keyed by class plus signature, so each signature is resolved by reflection once, and a
 * lookup failure surfaces as ReflectionException.
 */
package com.cynera.reflect;

import com.cynera.Factory;
import com.cynera.Predicate;
import com.cynera.collections.CollectionUtils;
import com.cynera.collections.MultiKey;

import java.lang.annotation.Annotation;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ClazzWrapper extends TypeWrapper {

	ClazzWrapper(Class<?> type) {
		super(type);
	}

	private Class<?> getClazz() {
		return (Class<?>) getType();
	}

	/**
	 * Built on first call from the class's declared type parameters in declaration order, each
	 * obtained through Reflection.getWrapper and cast to TypeVariableWrapper.
	 */
	TypeVariableWrappers getTypeVariables() {
		if (null == mTypeVariables) {
			mTypeVariables = new TypeVariableWrappers();

			for (TypeVariable<?> arg : getClazz().getTypeParameters())
				mTypeVariables.add((TypeVariableWrapper) Reflection.getWrapper(arg));
		}

		return mTypeVariables;
	}

	@Override
	Class<?> getRawType() {
		return getClazz();
	}

	/**
	 * A plain class resolves to itself whatever concrete class is asked about.
	 */
	@Override
	Class<?> getRawTypeOf(Class<?> concrete) {
		return getClazz();
	}

	Class<?>[] getAncestors() {
		if (null == mAncestors)
			mAncestors = findAncestors();

		return mAncestors;
	}

	/**
	 * Gets the interfaces which were implemented/inherited in/from this type
	 * 
	 * @param includeAncestors
	 *            Whether interfaces of the ancestors are included as well
	 */
	Class<?>[] getInterfaces(boolean includeAncestors) {
		// Without ancestors, only the interfaces this class names directly are returned.
		if (!includeAncestors)
			return getClazz().getInterfaces();

		List<Class<?>> ancestors = CollectionUtils.filter(Arrays.asList(getAncestors()), new Predicate<Class<?>>() {

			@Override
			public boolean test(Class<?> item) {
				return item.isInterface();
			}
		});

		Class<?>[] result = new Class<?>[ancestors.size()];
		return ancestors.toArray(result);
	}

	/**
	 * Gets the ancestors of this type which are not interfaces
	 */
	Class<?>[] getSuperTypes() {
		// Filters the same cached ancestor list as getInterfaces(true), so the two results split
		// the ancestors between interfaces and non-interfaces.
		List<Class<?>> superTypes = CollectionUtils.filter(Arrays.asList(getAncestors()), new Predicate<Class<?>>() {

			@Override
			public boolean test(Class<?> item) {
				return !item.isInterface();
			}
		});

		Class<?>[] result = new Class<?>[superTypes.size()];
		return superTypes.toArray(result);
	}

	/**
	 * Resolves each declared type variable, in order, against the concrete class; a class with no
	 * type parameters yields an empty array.
	 */
	@Override
	protected Class<?>[] findRawArgumentTypesOf(Class<?> concrete) {
		TypeVariableWrappers typeVariables = getTypeVariables();
		Class<?>[] rawArgumentTypes = new Class<?>[typeVariables.size()];

		for (int i = 0; i < typeVariables.size(); i++)
			rawArgumentTypes[i] = typeVariables.getAt(i).getRawTypeOf(concrete);

		return rawArgumentTypes;
	}

	boolean residesIn(String pattern) {
		return PatternMatcher.match(pattern, getClazz().getPackage().getName());
	}

	boolean residesIn(String[] packages) {
		// A null or empty package list matches nothing; otherwise the first matching pattern ends
		// the search with true.
		if (null == packages || packages.length == 0)
			return false;

		for (String p : packages)
			if (residesIn(p))
				return true;

		return false;
	}

	<TAnnotation extends Annotation> TAnnotation getAnnotation(Class<TAnnotation> annotationClazz) {
		return getClazz().getAnnotation(annotationClazz);
	}

	/**
	 * Order is direct interfaces, then their inherited interfaces, then the superclass and its
	 * ancestors. The contains checks keep each type once.
	 */
	private Class<?>[] findAncestors() {
		List<Class<?>> foundAncestors = new ArrayList<Class<?>>();

		// Getting implemented interfaces
		Class<?>[] directInterfaces = getClazz().getInterfaces();
		foundAncestors.addAll(Arrays.asList(directInterfaces));

		// Treating each interface as a clazz, find further its super classes and
		// their implemented interfaces
		for (Class<?> directInterface : directInterfaces) {
			final Class<?>[] ancestorInterfaces = Reflection.getInterfaces(directInterface, true);

			for (Class<?> ancestorInterface : ancestorInterfaces)
				if (!foundAncestors.contains(ancestorInterface))
					foundAncestors.add(ancestorInterface);
		}

		// Finding super class
		Class<?> superType = getClazz().getSuperclass();

		// Interfaces, Object and primitives have no superclass, so for them only the interface
		// part is collected.
		if (null != superType) {
			foundAncestors.add(superType);

			// Finding ancestors of super type
			Class<?>[] superTypeAncestors = Reflection.getAncestors(superType);

			for (Class<?> superTypeAncestor : superTypeAncestors)
				if (!foundAncestors.contains(superTypeAncestor))
					foundAncestors.add(superTypeAncestor);
		}

		Class<?>[] result = new Class<?>[foundAncestors.size()];
		return foundAncestors.toArray(result);
	}

	MethodWrapper getMethod(final String name, final Class<?>... parameterTypes) {
		if (null == mMethods)
			mMethods = new MethodWrappers();

		// The key holds the class, the name and each parameter type, e.g. (Foo.class, "run",
		// int.class), so overloads get separate cache entries.
		final MultiKey key = MethodWrapper.createMethodKey(getClazz(), name, parameterTypes);

		// The factory runs only on a cache miss; if the method is absent, the ReflectionException
		// is thrown before anything is stored.
		return CollectionUtils.getOrAdd(mMethods, key, new Factory<MethodWrapper>() {

			@Override
			public MethodWrapper create() {
				try {
					return MethodWrapper.create(key, getClazz(), name, parameterTypes);
				} catch (NoSuchMethodException e) {
					throw new ReflectionException(e);
				}
			}
		});
	}

	ConstructorWrapper getConstructor(final Class<?>[] parameterTypes) {
		if (null == mConstructors)
			mConstructors = new ConstructorWrappers();

		// Keyed by the class and parameter types only; an empty or null parameter array gives the
		// same key as the no-argument constructor.
		final MultiKey key = ConstructorWrapper.createConstructorKey(getClazz(), parameterTypes);

		return CollectionUtils.getOrAdd(mConstructors, key, new Factory<ConstructorWrapper>() {

			@Override
			public ConstructorWrapper create() {
				try {
					return ConstructorWrapper.create(key, getClazz(), parameterTypes);
				} catch (NoSuchMethodException e) {
					throw new ReflectionException(e);
				}
			}
		});
	}

	private TypeVariableWrappers mTypeVariables; // Reflection type variables
	private Class<?>[] mAncestors; // Ancestor types
	private MethodWrappers mMethods;
	private ConstructorWrappers mConstructors;
}
