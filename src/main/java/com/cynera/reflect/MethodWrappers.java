/*
 * Keyed collection of method wrappers, indexed by the MultiKey each wrapper carries.
 */
package com.cynera.reflect;

import com.cynera.collections.KeyedCollection;
import com.cynera.collections.MultiKey;

class MethodWrappers extends KeyedCollection<MultiKey, MethodWrapper> {

	@Override
	protected MultiKey getKeyForItem(MethodWrapper item) {
		return item.getKey();
	}

}
