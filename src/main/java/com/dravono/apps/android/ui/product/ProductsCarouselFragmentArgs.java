/*
 * Holds the two navigation arguments of the products carousel screen, a start position and a
 * ProductFragmentFactory, in a raw HashMap keyed by argument name. fromBundle reads and checks
 * them from an incoming Bundle, the builder creates them from values, and toBundle writes them
 * back out. Both creation paths insist on both keys and a non-null factory, so the typed getters,
 * equals, hashCode and toString can rely on both entries existing.
 */
package com.dravono.apps.android.ui.product;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class ProductsCarouselFragmentArgs {
  /**
   * Keyed by the same strings used as Bundle keys; values are boxed, so the int getter unboxes an
   * Integer.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private: instances come only from fromBundle or the builder, which both enforce the required
   * keys.
   */
  private ProductsCarouselFragmentArgs() {
  }

  /**
   * Copies the builder's entries, so the new instance does not share its map with the builder.
   */
  private ProductsCarouselFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ProductsCarouselFragmentArgs fromBundle(Bundle bundle) {
    ProductsCarouselFragmentArgs __result = new ProductsCarouselFragmentArgs();
    // Lets the Bundle unmarshal the app's own Parcelable or Serializable classes with this class's
    // loader.
    bundle.setClassLoader(ProductsCarouselFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("startPosition")) {
      int startPosition;
      // getInt returns 0 if the stored value is not an int, so only presence, not type, is checked
      // here.
      startPosition = bundle.getInt("startPosition");
      __result.arguments.put("startPosition", startPosition);
    } else {
      throw new IllegalArgumentException("Required argument \"startPosition\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("factory")) {
      ProductFragmentFactory factory;
      // Checks at run time that the factory type can be stored in a Bundle; otherwise the read is
      // refused with UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(ProductFragmentFactory.class) || Serializable.class.isAssignableFrom(ProductFragmentFactory.class)) {
        factory = (ProductFragmentFactory) bundle.get("factory");
      } else {
        throw new UnsupportedOperationException(ProductFragmentFactory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is still rejected, since the factory is required to
      // be non-null.
      if (factory == null) {
        throw new IllegalArgumentException("Argument \"factory\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("factory", factory);
    } else {
      throw new IllegalArgumentException("Required argument \"factory\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public ProductFragmentFactory getFactory() {
    return (ProductFragmentFactory) arguments.get("factory");
  }

  public int getStartPosition() {
    // Unboxing would throw if the key were absent, which both creation paths prevent.
    return (int) arguments.get("startPosition");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("startPosition")) {
      int startPosition = (int) arguments.get("startPosition");
      __result.putInt("startPosition", startPosition);
    }
    if (arguments.containsKey("factory")) {
      ProductFragmentFactory factory = (ProductFragmentFactory) arguments.get("factory");
      // The Parcelable branch is preferred; for a Serializable-only factory type the next branch
      // stores it with putSerializable.
      if (Parcelable.class.isAssignableFrom(ProductFragmentFactory.class) || factory == null) {
        __result.putParcelable("factory", Parcelable.class.cast(factory));
      } else if (Serializable.class.isAssignableFrom(ProductFragmentFactory.class)) {
        __result.putSerializable("factory", Serializable.class.cast(factory));
      } else {
        throw new UnsupportedOperationException(ProductFragmentFactory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ProductsCarouselFragmentArgs that = (ProductsCarouselFragmentArgs) object;
    if (arguments.containsKey("startPosition") != that.arguments.containsKey("startPosition")) {
      return false;
    }
    if (getStartPosition() != that.getStartPosition()) {
      return false;
    }
    if (arguments.containsKey("factory") != that.arguments.containsKey("factory")) {
      return false;
    }
    if (getFactory() != null ? !getFactory().equals(that.getFactory()) : that.getFactory() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines startPosition and the factory's hash with multiplier 31; for example startPosition
    // 2 and factory hash h gives 31 * (31 * 1 + 2) + h = 1023 + h.
    int result = 1;
    result = 31 * result + getStartPosition();
    result = 31 * result + (getFactory() != null ? getFactory().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProductsCarouselFragmentArgs{"
        + "startPosition=" + getStartPosition()
        + ", factory=" + getFactory()
        + "}";
  }

  /**
   * Builds arguments from typed values; the constructor takes both because both are required.
   */
  public static class ProductsCarouselFragmentArgsBuilder {
    private final HashMap arguments = new HashMap();

    public ProductsCarouselFragmentArgsBuilder(int startPosition, ProductFragmentFactory factory) {
      // The position is stored before the null check, but a null factory still makes the
      // constructor throw, so no builder escapes without both values.
      arguments.put("startPosition", startPosition);
      if (factory == null) {
        throw new IllegalArgumentException("Argument \"factory\" is marked as non-null but was passed a null value.");
      }
      arguments.put("factory", factory);
    }

    /**
     * Each call copies the builder's map, so repeated builds return independent, equal instances.
     */
    public ProductsCarouselFragmentArgs build() {
      return new ProductsCarouselFragmentArgs(arguments);
    }
  }
}
