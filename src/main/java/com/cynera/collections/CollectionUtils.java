package com.cynera.collections;

import com.cynera.Factory;
import com.cynera.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Contains helper methods to get or add value of a collection
 */
public class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * Gets value for a associated key, and if there is no associated value with
     * that key, uses specified
     * {@code factory} to create new instance inserts to collection and returns
     * that instance.
     * 
     * @param map
     *            A collection
     * @param key
     *            A key to search for or insert
     * @param factory
     *            The factory to use, if there is no exist item in collection
     *            for requesting {@code key}
     * @return Returns value associated with the specified {@code key} from
     *         collection
     */
    public static <K, V> V getOrAdd(Map<K, V> map, K key, Factory<V> factory) {
        // containsKey is used rather than a null check, so a key stored with a null value returns
        // null and is not replaced.
        V value = null;

        if (!map.containsKey(key)) {
            // The factory runs only when the key is absent. If it throws, nothing is stored.
            value = factory.create();
            map.put(key, value);
        } else
            value = map.get(key);

        return value;
    }

    /**
     * Adds a new value for the key, or updates the existing one, and stores
     * it in the {@code map}.
     * 
     * @param addValueFactory
     *            The function used to return the initial value for the key.
     *            If there is no existing key/value pair,
     *            this value will be stored for the key.
     * @param updateValueFactory
     *            The function used to return the updated value for the key.
     *            If there is an existing key/value pair,
     *            the returned value will be updated for the key.
     * @return The value stored for the key
     */
    public static <K, V> V addOrUpdate(Map<K, V> map, K key, AddValueFactory<K, V> addValueFactory,
            UpdateValueFactory<K, V> updateValueFactory) {

        V newValue = null;

        // The update receives the current value, which may be null if null was stored.
        if (map.containsKey(key)) {
            newValue = updateValueFactory.updateValue(key, map.get(key));
        } else {
            newValue = addValueFactory.newValue(key);
        }

        // The result is always stored, even when the update returns the existing value.
        map.put(key, newValue);

        return newValue;
    }

    /**
     * Gets value for a associated key, and if there is no associated value with
     * that key, uses specified
     * {@code factory} to create new instance inserts to collection and returns
     * that instance.
     * 
     * @param keyedCollection
     *            A collection
     * @param key
     *            A key to search for or insert
     * @param factory
     *            The factory to use, if there is no exist item in collection
     *            for requesting {@code key}
     * @return Returns value associated with the specified {@code key} from
     *         collection
     */
    public static <K, V> V getOrAdd(KeyedCollection<K, V> keyedCollection, K key, Factory<V> factory) {
        // The new value goes in through add, so its stored key comes from the collection, not from
        // key. If the two differ, later lookups with key miss and the factory runs again.
        V value = null;

        if (!keyedCollection.containsKey(key)) {
            value = factory.create();
            keyedCollection.add(value);
        } else
            value = keyedCollection.get(key);

        return value;
    }

    /**
     * Retrieves all the items that match the specified {@code predicate}.
     * 
     * @param collection
     *            The set of items for filtering
     * @param predicate
     *            The predicate which specifies filtering criteria
     * @return A list containing all the items in the specified
     *         collection that match the criteria.
     */
    public static <T> List<T> filter(Iterable<T> collection, Predicate<T> predicate) {
        // Always returns a new list in the collection's order. An empty input gives an empty list.
        List<T> filteredItems = new ArrayList<T>();

        for (T item : collection)
            if (predicate.test(item))
                filteredItems.add(item);

        return filteredItems;
    }

    /**
     * Determines whether any element of a specific {@code collection} of
     * elements satisfies the specified condition.
     * 
     * @param collection
     *            A sequence whose elements to apply the predicate to.
     * @param predicate
     *            A function to test each source element for a condition
     */
    public static <T> boolean any(T[] collection, Predicate<T> predicate) {
        // Stops at the first match. An empty array gives false.
        boolean any = false;

        for (T item : collection) {
            if (predicate.test(item)) {
                any = true;
                break;
            }
        }

        return any;
    }

    /**
     * Determines whether any element of a specific {@code collection} of
     * elements satisfies the specified condition.
     * 
     * @param collection
     *            A sequence whose elements to apply the predicate to.
     * @param predicate
     *            A function to test each source element for a condition
     */
    public static <T> boolean any(Iterable<T> collection, Predicate<T> predicate) {
        // Stops at the first match. An empty collection gives false.
        boolean any = false;

        for (T item : collection) {
            if (predicate.test(item)) {
                any = true;
                break;
            }
        }

        return any;
    }

    /**
     * Determines whether all of a specific {@code collection} of elements
     * satisfy the specified condition.
     * 
     * @param collection
     *            A sequence whose elements to apply the predicate to.
     * @param predicate
     *            A function to test each source element for a condition
     */
    public static <T> boolean all(final Iterable<T> collection, final Predicate<T> predicate) {
        // Written as "no item fails", so an empty collection gives true and the scan stops at the
        // first failing item.
        return !any(collection, new Predicate<T>() {

            @Override
            public boolean test(T item) {
                return !predicate.test(item);
            }
        });
    }

    /**
     * Determines whether all of a specific {@code collection} of elements
     * satisfy the specified condition.
     * 
     * @param collection
     *            A sequence whose elements to apply the predicate to.
     * @param predicate
     *            A function to test each source element for a condition
     */
    public static <T> boolean all(final T[] collection, final Predicate<T> predicate) {
        // Same as the Iterable form. An empty array gives true.
        return !any(collection, new Predicate<T>() {

            @Override
            public boolean test(T item) {
                return !predicate.test(item);
            }
        });
    }
}
