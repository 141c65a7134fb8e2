package com.cynera;

/**
 * Represents the method that defines a set of criteria and determines whether
 * the specified object meets those criteria.
 */
public interface Predicate<T> {
    /**
     * Called to determine whether the specified object is matched with criteria
     * or not.
     */
    boolean test(T item);

}
