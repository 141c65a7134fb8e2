/*
 * Static front end for reflecting on classes and generic types. Each public method checks its
 * arguments with Guard, maps an object to a class via getWrapperType, fetches a wrapper for that
 * type from one static TypeWrappers collection, and delegates to it. Generic lookups walk a class
 * hierarchy to find the Type through which a contract is extended or implemented. Invocation and
 * construction pick a member by parameter classes and rethrow checked reflection failures as
 * ReflectionException.
 */
package com.cynera.reflect;

import android.text.TextUtils;

import com.cynera.ArgumentNullException;
import com.cynera.Factory;
import com.cynera.Guard;
import com.cynera.Predicate;
import com.cynera.collections.CollectionUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;

public final class Reflection {

  /**
   * Shared by every call that goes through getWrapper, so a wrapper built once for a Type serves
   * all later lookups of that Type.
   */
  private static TypeWrappers sTypeWrappers;

  static {
    sTypeWrappers = new TypeWrappers();
  }

  private Reflection() {

  }

  public static Type getGeneric(Class<?> contract, Object object) {
    Guard.mustNotBeNull(object, ArgumentNullException.class, "object");
    return getGeneric(contract, getWrapperType(object));
  }

  public static Type getGeneric(Class<?> contract, Type concrete) {
    Guard.mustNotBeNull(contract, ArgumentNullException.class, "contract");
    Guard.mustNotBeNull(concrete, ArgumentNullException.class, "concrete");

    return getWrapper(concrete).getGeneric(contract);
  }

  public static Class<?> getRawArgumentType(Class<?> contract, Object object) {
    Guard.mustNotBeNull(object, ArgumentNullException.class, "object");
    return getRawArgumentType(contract, getWrapperType(object));
  }

  /**
   * Null from getRawArgumentTypes passes through unchanged. A contract whose argument list has any
   * other length than one, such as a type with two type parameters, fails the guard with
   * IllegalArgumentException.
   */
  public static Class<?> getRawArgumentType(Class<?> contract, Class<?> concrete) {
    Class<?>[] types = getRawArgumentTypes(contract, concrete);

    if (null == types) {
      return null;
    }

    Guard.mustBeTrue(types.length == 1,
        IllegalArgumentException.class,
        "Given generic type must have only one argument");
    return types[0];
  }

  public static Class<?>[] getRawArgumentTypes(Class<?> contract, Object object) {
    Guard.mustNotBeNull(object, ArgumentNullException.class, "object");
    return getRawArgumentTypes(contract, getWrapperType(object));
  }

  public static Class<?>[] getRawArgumentTypes(Class<?> contract, Class<?> concrete) {
    Guard.mustNotBeNull(contract, ArgumentNullException.class, "contract");
    Guard.mustNotBeNull(concrete, ArgumentNullException.class, "concrete");

    // Two steps: first find the Type through which concrete's hierarchy reaches contract, then
    // wrap that Type and resolve its arguments against concrete. A type variable bound further
    // down the hierarchy can therefore still be turned into a class.
    TypeWrapper wrapper = getWrapper(concrete);
    Type generic = wrapper.getGeneric(contract);
    wrapper = getWrapper(generic);
    return wrapper.getRawArgumentTypesOf(concrete);
  }

  public static Class<?>[] getInterfaces(Object object, boolean includeAncestors) {
    Guard.mustNotBeNull(object, ArgumentNullException.class, "object");
    return getInterfaces(getWrapperType(object), includeAncestors);
  }

  public static Class<?>[] getInterfaces(Class<?> contract, boolean includeAncestors) {
    Guard.mustNotBeNull(contract, ArgumentNullException.class, "contract");

    // The cast holds because TypeWrapper.create returns a ClazzWrapper for a Class key.
    ClazzWrapper wrapper = (ClazzWrapper) getWrapper(contract);
    return wrapper.getInterfaces(includeAncestors);
  }

  public static Class<?>[] getSuperTypes(Class<?> contract) {
    Guard.mustNotBeNull(contract, ArgumentNullException.class, "contract");

    ClazzWrapper wrapper = (ClazzWrapper) getWrapper(contract);
    return wrapper.getSuperTypes();
  }

  public static Class<?>[] getAncestors(Object object) {
    Guard.mustNotBeNull(object, ArgumentNullException.class, "object");
    return getAncestors(getWrapperType(object));
  }

  public static Class<?>[] getAncestors(Class<?> contract) {
    Guard.mustNotBeNull(contract, ArgumentNullException.class, "contract");

    ClazzWrapper wrapper = (ClazzWrapper) getWrapper(contract);
    return wrapper.getAncestors();
  }

  /**
   * When PrimitiveUtils reports the object's class as a wrapper type, this uses
   * PrimitiveUtils.getWrapperType for it; otherwise it uses the runtime class itself.
   */
  static Class<?> getWrapperType(Object object) {
    return PrimitiveUtils.isWrapperType(object.getClass())
        ? PrimitiveUtils.getWrapperType(object.getClass())
        : object.getClass();
  }

  /**
   * Same test as getWrapperType, but a recognised wrapper class is replaced by the class
   * PrimitiveUtils.getPrimitiveType returns. The invoke and create overloads use this to build
   * parameter classes.
   */
  static Class<?> getPrimitiveType(Object object) {
    return PrimitiveUtils.isWrapperType(object.getClass())
        ? PrimitiveUtils.getPrimitiveType(object.getClass())
        : object.getClass();
  }

  /**
   * Returns the wrapper held for type in the shared collection, with a factory that builds one
   * through TypeWrapper.create. A Type kind that create does not handle throws
   * IllegalArgumentException.
   */
  static TypeWrapper getWrapper(final Type type) {
    return CollectionUtils.getOrAdd(sTypeWrappers, type, new Factory<TypeWrapper>() {
      @Override
      public TypeWrapper create() {
        return TypeWrapper.create(type);
      }
    });
  }

  public static boolean isClassInOneOf(Class<?> contract, String... startingPaths) {
    ClazzWrapper wrapper = (ClazzWrapper) getWrapper(contract);
    return wrapper.residesIn(startingPaths);
  }

  public static Object invokeMethod(Object target, String name) {
    return invokeMethod(target, name, null);
  }

  public static Object invokeMethod(Object target, String name, Object[] parameters) {
    // With no arguments, null stands for both the parameter classes and the argument values.
    if (null == parameters || parameters.length == 0) {
      return invokeMethod(target, name, null, null);
    }

    // Every argument must be non-null because its parameter class is taken from its runtime class;
    // a null would leave nothing to take it from.
    Guard.mustBeTrue(CollectionUtils.all(parameters, new Predicate<Object>() {
          @Override
          public boolean test(Object item) {
            return null != item;
          }
        }),
        IllegalArgumentException.class,
        "To use this method, all given parameters must not be NULL");

    // Each class comes from getPrimitiveType, so a boxed argument is matched by what
    // PrimitiveUtils gives for its wrapper type, not by the boxed class. A method declared with a
    // supertype or boxed parameter needs the overload that takes explicit types.
    Class<?>[] types = new Class<?>[parameters.length];

    for (int i = 0; i < parameters.length; i++) {
      types[i] = Reflection.getPrimitiveType(parameters[i]);
    }

    return invokeMethod(target, name, types, parameters);
  }

  public static Object invokeMethod(Object target, String name, Class<?>[] types, Object[] parameters) {
    Guard.mustNotBeNull(target, ArgumentNullException.class, "target");
    Guard.mustBeFalse(TextUtils.isEmpty(name), IllegalArgumentException.class, "name");

    try {
      // The member is looked up on the target's class as mapped by getWrapperType. Failures from
      // the invoked method (InvocationTargetException) and access failures are rethrown as
      // ReflectionException.
      ClazzWrapper wrapper = (ClazzWrapper) getWrapper(getWrapperType(target));
      MethodWrapper method = wrapper.getMethod(name, types);
      return method.invoke(target, parameters);
    } catch (InvocationTargetException | IllegalAccessException e) {
      throw new ReflectionException(e);
    }
  }

  public static <T> T createObject(Class<T> clazz) {
    return createObject(clazz, null);
  }

  public static <T> T createObject(Class<T> clazz, Object[] parameters) {
    if (null == parameters || parameters.length == 0) {
      return createObject(clazz, null, null);
    }

    // Same rules as invokeMethod: null arguments are rejected, and the parameter classes are
    // derived from the arguments' runtime classes.
    Guard.mustBeTrue(CollectionUtils.all(parameters, new Predicate<Object>() {
          @Override
          public boolean test(Object item) {
            return null != item;
          }
        }),
        IllegalArgumentException.class,
        "To use this method, all given parameters must not be NULL");

    Class<?>[] types = new Class<?>[parameters.length];

    for (int i = 0; i < parameters.length; i++) {
      types[i] = Reflection.getPrimitiveType(parameters[i]);
    }

    return createObject(clazz, types, parameters);
  }

  public static <T> T createObject(Class<T> clazz, Class<?>[] types, Object[] parameters) {
    Guard.mustNotBeNull(clazz, ArgumentNullException.class, "clazz");

    try {
      ClazzWrapper wrapper = (ClazzWrapper) getWrapper(clazz);
      ConstructorWrapper ctor = wrapper.getConstructor(types);
      // The unchecked cast relies on the constructor having been taken from clazz itself.
      return (T) ctor.newInstance(parameters);
    } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
      throw new ReflectionException(e);
    }
  }
}
