/*
 * Keyed collection of constructor wrappers, indexed by the MultiKey each wrapper already carries.
 */
package com.cynera.reflect;

import com.cynera.collections.KeyedCollection;
import com.cynera.collections.MultiKey;

class ConstructorWrappers extends KeyedCollection<MultiKey, ConstructorWrapper> {

	@Override
	protected MultiKey getKeyForItem(ConstructorWrapper item) {
		return item.getKey();
	}

}
