package com.cynera.reflect;

import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/**
 * Wraps a type variable such as T. It has no raw type of its own.
 */
class TypeVariableWrapper extends TypeWrapper {

  private Type mBoundType;

  TypeVariableWrapper(TypeVariable<?> type) {
    super(type);
  }

  TypeVariable<?> getTypeVariable() {
    return (TypeVariable<?>) getType();
  }

  @Override
  Class<?> getRawType() {
    throw new NotImplementedException();
  }

  /**
   * Takes the argument that the hierarchy of concrete gives this variable, resolved against
   * concrete in turn. Where it gives none (the declaring class is met raw, or the variable belongs
   * to a method), the variable's erasure: its bound's raw type, or Object.
   */
  @Override
  Class<?> getRawTypeOf(Class<?> concrete) {
    GenericDeclaration declaration = getTypeVariable().getGenericDeclaration();
    Type generic = (declaration instanceof Class) ? Reflection.getGeneric((Class<?>) declaration, concrete) : null;

    if (generic instanceof ParameterizedType) {
      int index = Arrays.asList(declaration.getTypeParameters()).indexOf(getTypeVariable());
      Type argument = ((ParameterizedType) generic).getActualTypeArguments()[index];
      return Reflection.getWrapper(argument).getRawTypeOf(concrete);
    }

    Type bound = getBound();
    return (null == bound) ? Object.class : Reflection.getWrapper(bound).getRawType();
  }

  @Override
  protected Class<?>[] findRawArgumentTypesOf(Class<?> concrete) {

    TypeWrapper wrapper = Reflection.getWrapper(getTypeVariable());
    return new Class<?>[] { wrapper.getRawTypeOf(concrete) };
  }


  /**
   * The bound is computed lazily and stored. A null result is not kept, so findBound runs again on
   * each call.
   */
  Type getBound() {
    if (null == mBoundType) {
      mBoundType = findBound(getTypeVariable());
    }

    return mBoundType;
  }

  private Type findBound(TypeVariable<?> typeVariable) {
    Type[] bounds = typeVariable.getBounds();

    if (bounds.length == 0) {
      return null;
    }

    // Only the first bound is used. Chains are followed, so in <T, S extends T> the bound of S is
    // that of T. A bound of Object counts as none, giving null.
    Type bound = bounds[0];

    if (bound instanceof TypeVariable) {
      bound = findBound((TypeVariable<?>) bound);
    }

    return (bound == Object.class) ? null : bound;
  }
}
