/*
 * Exception derived from ApplicationException that can carry a message describing the invalid
 * operation.
 */
package com.cynera;

public class InvalidOperationException extends ApplicationException {

	private static final long serialVersionUID = 1L;

	public InvalidOperationException() {
	}

	public InvalidOperationException(String message) {
		super(message);
	}
}
