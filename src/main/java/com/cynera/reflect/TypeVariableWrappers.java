/*
 * Keyed collection of TypeVariableWrapper items, each keyed by the TypeVariable it wraps.
 */
package com.cynera.reflect;

import com.cynera.collections.KeyedCollection;

import java.lang.reflect.TypeVariable;

class TypeVariableWrappers extends KeyedCollection<TypeVariable<?>, TypeVariableWrapper> {

  @Override
  protected TypeVariable<?> getKeyForItem(TypeVariableWrapper item) {
    return item.getTypeVariable();
  }
}
