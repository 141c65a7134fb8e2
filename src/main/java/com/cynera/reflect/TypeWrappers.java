/*
 * Holds TypeWrapper items keyed by the Type each wraps; Reflection's shared wrapper cache.
 */
package com.cynera.reflect;

import com.cynera.collections.KeyedCollection;

import java.lang.reflect.Type;

public class TypeWrappers extends KeyedCollection<Type, TypeWrapper> {

  @Override
  protected Type getKeyForItem(TypeWrapper item) {
    return item.getType();
  }
}
