/*
 * Lets reflective helpers throw a checked failure unchecked, keeping the original exception
 * reachable through getCause.
 */
package com.cynera.reflect;

/**
 * Carries a reflective failure, such as a missing method or an exception thrown by an invoked
 * one, as its cause. Unchecked, so callers need neither declare nor catch it.
 */
public class ReflectionException extends RuntimeException {

	public ReflectionException(Throwable cause) {
		super(cause);
	}

	private static final long serialVersionUID = 1L;

}
