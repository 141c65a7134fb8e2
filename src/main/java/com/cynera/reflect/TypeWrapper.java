/*
 * Base of the wrappers Reflection keeps for each Type. create picks a subclass by the Type's kind.
 * Each wrapper memoises, per contract, the generic Type its hierarchy uses for that contract, and,
 * per concrete class, the raw argument types. The hierarchy search recurses through
 * Reflection.getWrapper, so parent types are wrapped in turn and their caches filled.
 */
package com.cynera.reflect;

import com.cynera.ArgumentNullException;
import com.cynera.Factory;
import com.cynera.Guard;
import com.cynera.collections.CollectionUtils;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

abstract class TypeWrapper {

  private Type mType;
  /**
   * Keyed by contract class and filled lazily by getGeneric; the raw-argument cache below is keyed
   * by concrete class instead.
   */
  private Map<Class<?>, Type> mGenericTypeCache;
  private Map<Class<?>, Class<?>[]> mRawArgumentTypesCache;

  TypeWrapper(Type type) {
    Guard.mustNotBeNull(type, ArgumentNullException.class, "type");

    mType = type;
    mGenericTypeCache = new HashMap<>();
    mRawArgumentTypesCache = new HashMap<>();
  }

  final Type getType() {
    return mType;
  }

  Type getGeneric(final Class<?> contract) {
    return CollectionUtils.getOrAdd(mGenericTypeCache, contract, new Factory<Type>() {
      @Override
      public Type create() {
        return getGenericFromHierachy(contract);
      }
    });
  }

  abstract Class<?> getRawType();
  abstract Class<?> getRawTypeOf(Class<?> concrete);

  Class<?>[] getRawArgumentTypesOf(final Class<?> concrete) {
    return CollectionUtils.getOrAdd(mRawArgumentTypesCache, concrete, new Factory<Class<?>[]>() {
      @Override
      public Class<?>[] create() {
        return findRawArgumentTypesOf(concrete);
      }
    });
  }

  protected abstract Class<?>[] findRawArgumentTypesOf(Class<?> concrete);

  private Type getGenericFromHierachy(Class<?> contract) {
    Class<?> rawType = getRawType();

    // Reaching the contract itself ends the search with this wrapper's Type, which for a
    // parameterised type still carries its arguments.
    if (contract.equals(rawType)) {
      return mType;
    }

    // Interfaces are searched only for an interface contract, in declaration order, and the first
    // hit wins. Each interface's own ancestors are searched through its wrapper's getGeneric.
    if (contract.isInterface()) {
      for (Type face : rawType.getGenericInterfaces()) {
        TypeWrapper wrapper = Reflection.getWrapper(face);
        Type foundType = wrapper.getGeneric(contract);

        if (null != foundType) {
          return foundType;
        }
      }
    }

    Type superType = rawType.getGenericSuperclass();

    // A null superclass (interfaces, primitives, Object) or Object itself ends the climb, and null
    // is returned when the contract is not in the hierarchy.
    if (null != superType && !superType.equals(Object.class)) {
      TypeWrapper superWrapper = Reflection.getWrapper(superType);
      Type foundType = superWrapper.getGeneric(contract);

      if (null != foundType) {
        return foundType;
      }
    }

    return null;
  }

  static TypeWrapper create(Type rawType) {
    if (rawType instanceof Class<?>) {
      return new ClazzWrapper((Class<?>) rawType);
    }
    else if (rawType instanceof ParameterizedType) {
      return new ParameterizedTypeWrapper((ParameterizedType) rawType);
    }
    else if (rawType instanceof TypeVariable<?>) {
      return new TypeVariableWrapper((TypeVariable<?>) rawType);
    }
    else if (rawType instanceof GenericArrayType) {
      return new GenericArrayTypeWrapper((GenericArrayType) rawType);
    }
    else {
      // Any other kind, such as a WildcardType, is rejected.
      throw new IllegalArgumentException("Type is not supported");
    }
  }

  /**
   * Equality and hash follow the wrapped Type alone, consistent with TypeWrappers keying items by
   * that Type.
   */
  @Override
  public boolean equals(Object object) {
    return null != object
        && object instanceof TypeWrapper
        && Objects.equals(((TypeWrapper) object).mType, mType);
  }

  @Override
  public int hashCode() {
    return mType.hashCode();
  }
}
