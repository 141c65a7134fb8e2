package com.cynera;

/**
 * The exception that is thrown when a null reference (Nothing in Visual Basic)
 * is passed to a method that does not accept it as a valid argument.
 */
public class ArgumentNullException extends RuntimeException {

    /**
     * Initializes a new instance of the
     * {@link ArgumentNullException} class.
     */
    public ArgumentNullException() {
    }

    /**
     * Initializes a new instance of the
     * {@link ArgumentNullException}class with the name of the
     * parameter that causes this exception.
     *
     * @param paramName
     *            The name of the parameter that caused the exception.
     */
    public ArgumentNullException(String paramName) {
        // The parameter name becomes the exception message, so getMessage() returns only the name.
        // The exception is unchecked, so no throws clause is needed.
        super(paramName);
    }

    private static final long serialVersionUID = 1L;

}
