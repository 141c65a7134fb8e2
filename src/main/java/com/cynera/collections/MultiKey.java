/*
 * Treats an ordered array of objects as one composite key, equal to another when both arrays hold
 * equal elements in the same order.
 */
package com.cynera.collections;

import com.cynera.Guard;
import com.cynera.Predicate;

import java.util.Arrays;

public class MultiKey {

    public MultiKey(Object[] keys) {
        // Needs a non-empty array with at least one non-null element; the remaining elements may
        // be null.
        Guard.mustBeTrue(null != keys && keys.length > 0 && CollectionUtils.any(keys, new Predicate<Object>() {

            @Override
            public boolean test(Object item) {
                return null != item;
            }
        }), IllegalArgumentException.class, "keys");

        mKeys = keys;
    }

    @Override
    public boolean equals(Object obj) {
        return null != obj && obj instanceof MultiKey && Arrays.equals(mKeys, ((MultiKey) obj).mKeys);
    }

    @Override
    public int hashCode() {
        final int prime = 16777619;
        int hash = -2128831035;

        // Each step computes (hash * prime) ^ key.hashCode() with int overflow wrapping; null
        // elements are skipped, which keeps the hash consistent with Arrays.equals.
        for (Object key : mKeys)
            if (null != key)
                hash = hash * prime ^ key.hashCode();

        return hash;
    }

    private Object[] mKeys;
}
