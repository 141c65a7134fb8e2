/*
 * Matches a package name against a simple pattern with an optional wildcard at either end or both
 * ends. match trims the pattern, checks that both strings are non-empty, and picks a matcher
 * subclass from where the wildcard sits. Each subclass stores the pattern with its wildcards
 * already removed.
 */
package com.cynera.reflect;

import android.text.TextUtils;

import com.cynera.Guard;

abstract class PatternMatcher {

	String mPattern;

	PatternMatcher(String pattern) {
		mPattern = pattern;
	}

	static boolean match(String pattern, String target) {
		// Only the pattern is trimmed; the target is compared exactly as given.
		pattern = pattern.trim();

		Guard.mustBeFalse(TextUtils.isEmpty(pattern), IllegalArgumentException.class, "pattern");
		Guard.mustBeFalse(TextUtils.isEmpty(target), IllegalArgumentException.class, "target");

		return create(pattern).match(target);
	}

	private static PatternMatcher create(String pattern) {

		// Both ends are tested first, so "*foo*" becomes a contains test, and a lone "*" also
		// lands here because it both starts and ends with the wildcard.
		if (pattern.startsWith(WILDCARD) && pattern.endsWith(WILDCARD))
			return new ContainMatcher(pattern);

		if (pattern.startsWith(WILDCARD))
			return new EndWithMatcher(pattern);

		if (pattern.endsWith(WILDCARD))
			return new StartWithMatcher(pattern);

		// No wildcard at either end means exact equality; a wildcard in the middle is compared
		// literally.
		return new EqualMatcher(pattern);
	}

	abstract boolean match(String target);

	static class EqualMatcher extends PatternMatcher {

		EqualMatcher(String pattern) {
			super(pattern);
		}

		@Override
		boolean match(String target) {
			return mPattern.equals(target);
		}

	}

	static class ContainMatcher extends PatternMatcher {

		// Strips the leading and trailing wildcards; a lone wildcard matches everything
		ContainMatcher(String pattern) {
			super(pattern.length() > 1 ? pattern.substring(1, pattern.length() - 1) : "");
		}

		@Override
		boolean match(String target) {
			return target.contains(mPattern);
		}
	}

	static class StartWithMatcher extends PatternMatcher {

		// Strips the trailing wildcard
		StartWithMatcher(String pattern) {
			// For example, "com.cynera.*" becomes "com.cynera.", which matches "com.cynera.reflect" but
			// not "com.cynera" itself.
			super(pattern.substring(0, pattern.length() - 1));
		}

		@Override
		boolean match(String target) {
			return target.startsWith(mPattern);
		}
	}

	static class EndWithMatcher extends PatternMatcher {

		// Strips the leading wildcard
		EndWithMatcher(String pattern) {
			// For example "*.reflect" becomes ".reflect", which matches "com.cynera.reflect".
			super(pattern.substring(1));
		}

		@Override
		boolean match(String target) {
			return target.endsWith(mPattern);
		}
	}

	final static String WILDCARD = "*";
}
