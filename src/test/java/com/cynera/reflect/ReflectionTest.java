/*
 * Exercises the reflection helpers against small fixture classes. It covers finding how a class or
 * type implements a generic supertype, resolving that supertype's arguments to raw classes, and
 * listing interfaces and superclasses. It also covers matching package patterns and invoking
 * methods and constructors reflectively, with failures wrapped in ReflectionException or reported
 * as argument errors.
 */
package com.cynera.reflect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cynera.ArgumentNullException;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReflectionTest {

	/**
	 * Binds ArrayList's element type to String directly in its own superclass.
	 */
	static class Names extends ArrayList<String> {
	}

	/**
	 * Declares Comparable<Integer> first and Serializable second, which fixes the order that
	 * getInterfaces reports.
	 */
	static class Lengths implements Comparable<Integer>, Serializable {
		@Override
		public int compareTo(Integer other) {
			return 0;
		}
	}

	/**
	 * Binds both Map arguments at once, String and Integer.
	 */
	static class Pairs extends HashMap<String, Integer> {
	}

	static class Items<X> extends ArrayList<X> {
	}

	/**
	 * The List argument reaches here only through Items' variable X, so resolving it means
	 * following X down to Integer.
	 */
	static class Integers extends Items<Integer> {
	}

	/**
	 * T is never bound but has the upper bound Number, so its raw argument falls back to that
	 * bound.
	 */
	static abstract class Bounded<T extends Number> implements Iterable<T> {
	}

	static abstract class Arr<T> implements Comparable<T[]> {
	}

	/**
	 * Arr's Comparable argument is the generic array T[]; with T bound to String here, it resolves
	 * to String[].class.
	 */
	static abstract class Strings extends Arr<String> {
	}

	/**
	 * Its generic type, List<String>[], gives getGeneric a Type that is not a Class.
	 */
	static List<String>[] lists;

	@Test
	public void getGenericFindsTheContractAsTheHierarchyDeclaresIt() throws NoSuchFieldException {
		// Given an instance, the class is examined, and the result is the superclass exactly as
		// Names declares it.
		assertEquals(Names.class.getGenericSuperclass(), Reflection.getGeneric(ArrayList.class, new Names()));

		// List is reached through ArrayList's own declaration, so the argument stays ArrayList's
		// variable E rather than String. getGeneric returns the type as written there.
		ParameterizedType list = (ParameterizedType) Reflection.getGeneric(List.class, Names.class);
		assertEquals(List.class, list.getRawType());
		assertEquals(ArrayList.class.getTypeParameters()[0], list.getActualTypeArguments()[0]);

		assertEquals(Lengths.class.getGenericInterfaces()[0], Reflection.getGeneric(Comparable.class, Lengths.class));
		// Map appears nowhere in Names' hierarchy, so the result is null.
		assertNull(Reflection.getGeneric(Map.class, Names.class));

		Type listArray = ReflectionTest.class.getDeclaredField("lists").getGenericType();
		// For a generic array type, List[] gives back the type itself, and Serializable, which
		// every array implements, comes back as the plain class.
		assertEquals(listArray, Reflection.getGeneric(List[].class, listArray));
		assertEquals(Serializable.class, Reflection.getGeneric(Serializable.class, listArray));
	}

	@Test
	public void rawArgumentTypesWrittenAsClasses() {
		// The boxed 5 is examined through its class Integer, which implements Comparable<Integer>.
		assertEquals(Integer.class, Reflection.getRawArgumentType(Comparable.class, 5));
		assertEquals(Integer.class, Reflection.getRawArgumentType(Comparable.class, Lengths.class));
		assertArrayEquals(new Class<?>[] { Integer.class }, Reflection.getRawArgumentTypes(Comparable.class, new Lengths()));

		try {
			// Map has two type arguments, so the single-argument form rejects it.
			Reflection.getRawArgumentType(Map.class, HashMap.class);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Given generic type must have only one argument", e.getMessage());
		}
	}

	@Test
	public void rawArgumentTypesThroughTypeVariables() {
		assertArrayEquals(new Class<?>[] { String.class }, Reflection.getRawArgumentTypes(List.class, Names.class));
		assertArrayEquals(new Class<?>[] { String.class, Integer.class }, Reflection.getRawArgumentTypes(Map.class, Pairs.class));
		assertArrayEquals(new Class<?>[] { Integer.class }, Reflection.getRawArgumentTypes(List.class, Integers.class));
		// HashMap's own variables are unbound and unbounded, so both resolve to Object.
		assertArrayEquals(new Class<?>[] { Object.class, Object.class }, Reflection.getRawArgumentTypes(Map.class, HashMap.class));
		assertArrayEquals(new Class<?>[] { Number.class }, Reflection.getRawArgumentTypes(Iterable.class, Bounded.class));
		assertArrayEquals(new Class<?>[] { String[].class }, Reflection.getRawArgumentTypes(Comparable.class, Strings.class));
	}

	@Test
	public void hierarchyOfAClass() {
		// With false, only interfaces declared on the class itself count, and Names declares none.
		assertArrayEquals(new Class<?>[0], Reflection.getInterfaces(Names.class, false));
		assertArrayEquals(new Class<?>[] { Comparable.class, Serializable.class }, Reflection.getInterfaces(new Lengths(), false));

		// With true, interfaces of superclasses and superinterfaces are included, such as
		// Collection via List, but classes are not.
		List<Class<?>> interfaces = Arrays.asList(Reflection.getInterfaces(Names.class, true));
		assertTrue(interfaces.containsAll(Arrays.asList(List.class, Collection.class, Iterable.class, RandomAccess.class)));
		assertFalse(interfaces.contains(ArrayList.class));

		// The superclass chain runs from the direct parent up to Object and leaves out the class
		// itself.
		assertArrayEquals(new Class<?>[] { ArrayList.class, AbstractList.class, AbstractCollection.class, Object.class }, Reflection.getSuperTypes(Names.class));

		List<Class<?>> ancestors = Arrays.asList(Reflection.getAncestors(new Names()));
		assertTrue(ancestors.containsAll(interfaces));
		assertTrue(ancestors.contains(ArrayList.class));
		// ancestors holds exactly as many entries as the recursive interfaces and the superclass
		// chain together.
		assertEquals(interfaces.size() + Reflection.getSuperTypes(Names.class).length, ancestors.size());
	}

	@Test
	public void isClassInOneOfMatchesPackagePatterns() {
		// A pattern must cover the whole package name, with * matching any run of characters. So
		// "java.*" and "*va.la*" match java.lang, but "java" and "java.lang.*" do not. Surrounding
		// spaces are ignored, any one matching pattern is enough, and no patterns means no match.
		assertTrue(Reflection.isClassInOneOf(String.class, "java.lang"));
		assertTrue(Reflection.isClassInOneOf(String.class, "java.*"));
		assertTrue(Reflection.isClassInOneOf(String.class, "*.lang"));
		assertTrue(Reflection.isClassInOneOf(String.class, "*va.la*"));
		assertTrue(Reflection.isClassInOneOf(String.class, "com.*", " java.lang "));

		assertFalse(Reflection.isClassInOneOf(String.class, "java.lang.*"));
		assertFalse(Reflection.isClassInOneOf(String.class, "java"));
		assertFalse(Reflection.isClassInOneOf(String.class, "*.util"));
		assertFalse(Reflection.isClassInOneOf(String.class));

		try {
			// A blank pattern is refused with the message "pattern".
			Reflection.isClassInOneOf(String.class, " ");
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("pattern", e.getMessage());
		}
	}

	@Test
	public void invokeMethodMatchesBoxedArgumentsToPrimitiveParameters() {
		// The boxed Integer arguments must match substring(int, int), giving "abc".substring(1, 2)
		// = "b".
		assertEquals("b", Reflection.invokeMethod("abc", "substring", new Object[] { 1, 2 }));
		assertEquals("5", Reflection.invokeMethod(5, "toString"));
		// Explicit parameter types choose indexOf(String), and "abc".indexOf("c") is 2.
		assertEquals(2, Reflection.invokeMethod("abc", "indexOf", new Class<?>[] { String.class }, new Object[] { "c" }));
	}

	@Test
	public void invokeMethodFailures() {
		try {
			// The form without parameter types refuses any null argument, even one that a
			// primitive parameter would not need.
			Reflection.invokeMethod("abc", "substring", new Object[] { 1, null });
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("To use this method, all given parameters must not be NULL", e.getMessage());
		}

		try {
			Reflection.invokeMethod(null, "toString");
			fail();
		} catch (ArgumentNullException e) {
			assertEquals("target", e.getMessage());
		}

		try {
			Reflection.invokeMethod("abc", "noSuchMethod");
			fail();
		} catch (ReflectionException e) {
			assertTrue(e.getCause() instanceof NoSuchMethodException);
		}

		try {
			// "abc".substring(5) throws inside the invoked method, so the cause is
			// InvocationTargetException rather than a lookup failure.
			Reflection.invokeMethod("abc", "substring", new Object[] { 5 });
			fail();
		} catch (ReflectionException e) {
			assertTrue(e.getCause() instanceof InvocationTargetException);
		}
	}

	@Test
	public void createObjectUsesThePublicConstructorThatMatches() {
		// 5 selects ArrayList(int) as an initial capacity, so that list is still empty.
		assertEquals(new ArrayList<Object>(), Reflection.createObject(ArrayList.class));
		assertEquals("ab", Reflection.createObject(StringBuilder.class, new Object[] { "ab" }).toString());
		assertEquals(Arrays.asList(), Reflection.createObject(ArrayList.class, new Object[] { 5 }));
		assertEquals("x", Reflection.createObject(String.class, new Class<?>[] { String.class }, new Object[] { "x" }));
	}

	@Test
	public void createObjectFailures() {
		try {
			Reflection.createObject(String.class, new Object[] { null });
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("To use this method, all given parameters must not be NULL", e.getMessage());
		}

		try {
			Reflection.createObject(null);
			fail();
		} catch (ArgumentNullException e) {
			assertEquals("clazz", e.getMessage());
		}

		try {
			// Integer has no public no-argument constructor, so the lookup fails with
			// NoSuchMethodException.
			Reflection.createObject(Integer.class);
			fail();
		} catch (ReflectionException e) {
			assertTrue(e.getCause() instanceof NoSuchMethodException);
		}

		try {
			// ArrayList(-1) throws inside its constructor, which arrives wrapped as
			// InvocationTargetException.
			Reflection.createObject(ArrayList.class, new Object[] { -1 });
			fail();
		} catch (ReflectionException e) {
			assertTrue(e.getCause() instanceof InvocationTargetException);
		}
	}
}
