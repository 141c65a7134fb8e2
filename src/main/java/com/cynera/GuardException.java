/*
 * Unchecked exception that can carry a message describing the failure.
 */
package com.cynera;

public class GuardException extends RuntimeException {

	public GuardException() {
	}

	public GuardException(String message) {
		super(message);
	}

	private static final long serialVersionUID = 1L;

}
