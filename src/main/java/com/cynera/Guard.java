/*
 * Turns a boolean or null check into a thrown exception of a type the caller chooses. mustBeFalse
 * and mustNotBeNull both reduce to mustBeTrue, so every failure goes through createException. A
 * passing check does nothing and builds no exception.
 */
package com.cynera;

/**
 * Checks arguments and state. A failed check throws an instance of the exception class that the
 * caller names, made with the message as its one argument.
 */
public final class Guard {

	private Guard() {
	}

	public static void mustBeTrue(boolean condition, Class<? extends RuntimeException> exceptionClazz, String message) {
		if (!condition)
			throw createException(exceptionClazz, message);
	}

	public static void mustBeFalse(boolean condition, Class<? extends RuntimeException> exceptionClazz, String message) {
		mustBeTrue(!condition, exceptionClazz, message);
	}

	public static void mustNotBeNull(Object argument, Class<? extends RuntimeException> exceptionClazz, String message) {
		mustBeTrue(null != argument, exceptionClazz, message);
	}

	/**
	 * Uses the public constructor that takes the message. Where the named class cannot be made so,
	 * a {@link GuardException} with the same message is thrown instead.
	 */
	private static RuntimeException createException(Class<? extends RuntimeException> exceptionClazz, String message) {
		try {
			// getConstructor finds only public constructors. So a class with no public (String)
			// constructor, like EmptyStackException, ends in the catch. So does an abstract class,
			// or a constructor that throws, since newInstance wraps that in
			// InvocationTargetException.
			return exceptionClazz.getConstructor(String.class).newInstance(message);
		} catch (ReflectiveOperationException e) {
			return new GuardException(message);
		}
	}
}
