/*
 * Exercises the collection helpers: getOrAdd on a map and on a KeyedCollection, addOrUpdate,
 * filter, the array and list forms of any and all, and MultiKey equality and validation. Small
 * local factories and predicates stand in for caller code. A counting factory records how often
 * creation really happens.
 */
package com.cynera.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cynera.Factory;
import com.cynera.Predicate;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CollectionUtilsTest {

	private static final Predicate<Integer> IS_EVEN = new Predicate<Integer>() {

		@Override
		public boolean test(Integer item) {
			return item % 2 == 0;
		}
	};

	/** Counts its calls and makes a new list on each. */
	private static class CountingFactory implements Factory<List<String>> {
		int mCalls;

		@Override
		public List<String> create() {
			mCalls++;
			// Each list names its call number, so an extra creation would show in both the count
			// and the content.
			return Arrays.asList("made " + mCalls);
		}
	}

	@Test
	public void getOrAddCreatesOnceAndStores() {
		Map<String, List<String>> map = new HashMap<String, List<String>>();
		CountingFactory factory = new CountingFactory();

		List<String> created = CollectionUtils.getOrAdd(map, "a", factory);

		// The second lookup for the same key must return the stored instance without calling the
		// factory; the count of 1 confirms it.
		assertSame(created, CollectionUtils.getOrAdd(map, "a", factory));
		assertSame(created, map.get("a"));
		assertEquals(1, factory.mCalls);

		// A key stored with null keeps its null.
		map.put("b", null);
		// The unchanged count shows that the presence of the key, not a non-null value, is what
		// makes getOrAdd skip the factory.
		assertNull(CollectionUtils.getOrAdd(map, "b", factory));
		assertEquals(1, factory.mCalls);
	}

	@Test
	public void addOrUpdateAddsThenUpdatesFromTheStoredValue() {
		Map<String, Integer> map = new HashMap<String, Integer>();
		AddValueFactory<String, Integer> length = new AddValueFactory<String, Integer>() {

			@Override
			public Integer newValue(String key) {
				return key.length();
			}
		};
		UpdateValueFactory<String, Integer> increment = new UpdateValueFactory<String, Integer>() {

			@Override
			public Integer updateValue(String key, Integer value) {
				return value + 10;
			}
		};

		// First call: the key is absent, so newValue gives "abc".length() = 3 and stores it.
		// Second call: the key is present, so updateValue gives 3 + 10 = 13, which the map then
		// also holds.
		assertEquals(Integer.valueOf(3), CollectionUtils.addOrUpdate(map, "abc", length, increment));
		assertEquals(Integer.valueOf(13), CollectionUtils.addOrUpdate(map, "abc", length, increment));
		assertEquals(Integer.valueOf(13), map.get("abc"));
	}

	@Test
	public void keyedCollectionKeysItemsByTheirOwnKeyInInsertionOrder() {
		// Keys each word by its first character, so "beta" and "alpha" land under 'b' and 'a'.
		KeyedCollection<Character, String> byInitial = new KeyedCollection<Character, String>() {

			@Override
			protected Character getKeyForItem(String item) {
				return item.charAt(0);
			}
		};
		byInitial.add("beta");
		byInitial.add("alpha");

		assertEquals("alpha", byInitial.get('a'));
		// Index order follows add order, not key order: "beta" was added first, so it is at 0.
		assertEquals("beta", byInitial.getAt(0));
		assertEquals("alpha", byInitial.getAt(1));

		Factory<String> gamma = new Factory<String>() {

			@Override
			public String create() {
				return "gamma";
			}
		};
		// The existing key 'b' returns "beta" and leaves the size at 2. For the absent 'g', the
		// factory makes "gamma", and containsKey('g') holds only because the collection derives
		// 'g' from that new item itself.
		assertEquals("beta", CollectionUtils.getOrAdd(byInitial, 'b', gamma));
		assertEquals(2, byInitial.size());
		assertEquals("gamma", CollectionUtils.getOrAdd(byInitial, 'g', gamma));
		assertTrue(byInitial.containsKey('g'));
		assertEquals("gamma", byInitial.getAt(2));
	}

	@Test
	public void filterKeepsMatchingItemsInOrder() {
		// Matches keep their input order, 4 before 2. No match yields an empty list rather than
		// null.
		assertEquals(Arrays.asList(4, 2), CollectionUtils.filter(Arrays.asList(4, 1, 2, 3), IS_EVEN));
		assertEquals(Collections.<Integer> emptyList(), CollectionUtils.filter(Arrays.asList(1, 3), IS_EVEN));
	}

	@Test
	public void anyAndAllInBothForms() {
		Integer[] mixed = { 1, 2 };
		Integer[] even = { 2, 4 };
		Integer[] none = {};

		assertTrue(CollectionUtils.any(mixed, IS_EVEN));
		assertFalse(CollectionUtils.all(mixed, IS_EVEN));
		assertTrue(CollectionUtils.all(even, IS_EVEN));
		assertFalse(CollectionUtils.any(new Integer[] { 1, 3 }, IS_EVEN));
		// On empty input, any is false and all is true. The second block repeats every case with
		// the list form.
		assertFalse(CollectionUtils.any(none, IS_EVEN));
		assertTrue(CollectionUtils.all(none, IS_EVEN));

		assertTrue(CollectionUtils.any(Arrays.asList(mixed), IS_EVEN));
		assertFalse(CollectionUtils.all(Arrays.asList(mixed), IS_EVEN));
		assertTrue(CollectionUtils.all(Arrays.asList(even), IS_EVEN));
		assertFalse(CollectionUtils.any(Arrays.asList(1, 3), IS_EVEN));
		// Arrays.asList on an Integer[] spreads the elements, so this is an empty list, not a list
		// holding one array.
		assertFalse(CollectionUtils.any(Arrays.asList(none), IS_EVEN));
		assertTrue(CollectionUtils.all(Arrays.asList(none), IS_EVEN));
	}

	@Test
	public void multiKeyIsEqualWhenItsPartsAre() {
		MultiKey key = new MultiKey(new Object[] { "a", null, 1 });
		MultiKey same = new MultiKey(new Object[] { "a", null, 1 });

		// Equal parts in the same order, nulls included, give equal keys and equal hash codes.
		// Reordered or fewer parts make the keys unequal.
		assertEquals(key, same);
		assertEquals(key.hashCode(), same.hashCode());
		assertNotEquals(key, new MultiKey(new Object[] { 1, null, "a" }));
		assertNotEquals(key, new MultiKey(new Object[] { "a", null }));

		// A null array, an empty one, and one holding only nulls are all rejected with the message
		// "keys".
		for (Object[] parts : new Object[][] { null, {}, { null, null } }) {
			try {
				new MultiKey(parts);
				fail();
			} catch (IllegalArgumentException e) {
				assertEquals("keys", e.getMessage());
			}
		}
	}
}
