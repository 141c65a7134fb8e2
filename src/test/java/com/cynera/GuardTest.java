/*
 * Checks that passing checks stay silent and failing ones throw the named exception carrying the
 * given message. When the class has no public String constructor, the test expects GuardException
 * instead.
 */
package com.cynera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.EmptyStackException;

import org.junit.Test;

public class GuardTest {

	@Test
	public void failedChecksThrowTheNamedExceptionWithTheMessage() {
		Guard.mustBeTrue(true, IllegalStateException.class, "unused");
		Guard.mustBeFalse(false, IllegalStateException.class, "unused");
		Guard.mustNotBeNull("value", ArgumentNullException.class, "unused");

		try {
			Guard.mustBeTrue(false, IllegalStateException.class, "state");
			// fail() follows each call, so a check that does not throw fails the test instead of
			// passing unnoticed.
			fail();
		} catch (IllegalStateException e) {
			assertEquals("state", e.getMessage());
		}

		try {
			Guard.mustBeFalse(true, InvalidOperationException.class, "operation");
			fail();
		} catch (InvalidOperationException e) {
			assertEquals("operation", e.getMessage());
		}

		try {
			Guard.mustNotBeNull(null, ArgumentNullException.class, "argument");
			fail();
		} catch (ArgumentNullException e) {
			assertEquals("argument", e.getMessage());
		}
	}

	@Test
	public void anExceptionWithoutAMessageConstructorBecomesGuardException() {
		try {
			// EmptyStackException has only a no-argument constructor, so the reflective lookup
			// fails and the fallback exception surfaces, still carrying "stack".
			Guard.mustBeTrue(false, EmptyStackException.class, "stack");
			fail();
		} catch (GuardException e) {
			assertEquals("stack", e.getMessage());
		}
	}
}
