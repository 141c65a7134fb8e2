/*
 * Gives the library one unchecked exception type, which can be thrown with or without a message.
 */
package com.cynera;

/**
 * Base of the library's own exceptions. Unchecked, so callers need neither declare nor catch it.
 */
public class ApplicationException extends RuntimeException {

	public ApplicationException() {
	}

	public ApplicationException(String message) {
		super(message);
	}

	private static final long serialVersionUID = 1L;

}
