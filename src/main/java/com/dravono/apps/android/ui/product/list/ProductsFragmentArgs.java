/*
 * Holds the five navigation arguments of the products screen (viewId, categoryId, eventId, label
 * and color) in a raw HashMap keyed by argument name. fromBundle reads and checks them from an
 * incoming Bundle, the builder creates them from typed values, and toBundle writes them back out
 * under the same keys. Both creation paths require every key; all but categoryId must be non-null.
 * The getters, equals, hashCode and toString therefore rely on all five entries being present.
 */
package com.dravono.apps.android.ui.product.list;

import android.os.Bundle;

import java.util.HashMap;

public class ProductsFragmentArgs {
  /**
   * Values are stored under their Bundle key names; color is kept as a boxed Integer.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private constructors leave fromBundle and the builder as the only entry points, and both
   * enforce the argument rules.
   */
  private ProductsFragmentArgs() {
  }

  /**
   * Copies the builder's entries so the instance does not share its map with the builder.
   */
  private ProductsFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ProductsFragmentArgs fromBundle(Bundle bundle) {
    ProductsFragmentArgs __result = new ProductsFragmentArgs();
    // Gives the Bundle this class's loader for unmarshalling.
    bundle.setClassLoader(ProductsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("viewId")) {
      String viewId;
      viewId = bundle.getString("viewId");
      // A key that is present but maps to null is rejected as well, since viewId is required to be
      // non-null.
      if (viewId == null) {
        throw new IllegalArgumentException("Argument \"viewId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("viewId", viewId);
    } else {
      throw new IllegalArgumentException("Required argument \"viewId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("categoryId")) {
      String categoryId;
      // Unlike the other strings, categoryId may be null, but its key still has to be present.
      categoryId = bundle.getString("categoryId");
      __result.arguments.put("categoryId", categoryId);
    } else {
      throw new IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("eventId")) {
      String eventId;
      eventId = bundle.getString("eventId");
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("eventId", eventId);
    } else {
      throw new IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("label")) {
      String label;
      label = bundle.getString("label");
      if (label == null) {
        throw new IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("label", label);
    } else {
      throw new IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("color")) {
      int color;
      // getInt yields 0 when the stored value is not an int, so only the key's presence is
      // actually checked.
      color = bundle.getInt("color");
      __result.arguments.put("color", color);
    } else {
      throw new IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getCategoryId() {
    return (String) arguments.get("categoryId");
  }

  @SuppressWarnings("unchecked")
  public int getColor() {
    // Unboxes the stored Integer; it would throw if the key were absent, which both creation paths
    // prevent.
    return (int) arguments.get("color");
  }

  @SuppressWarnings("unchecked")
  public String getEventId() {
    return (String) arguments.get("eventId");
  }

  @SuppressWarnings("unchecked")
  public String getLabel() {
    return (String) arguments.get("label");
  }

  @SuppressWarnings("unchecked")
  public String getViewId() {
    return (String) arguments.get("viewId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ProductsFragmentArgs that = (ProductsFragmentArgs) object;
    if (arguments.containsKey("viewId") != that.arguments.containsKey("viewId")) {
      return false;
    }
    if (getViewId() != null ? !getViewId().equals(that.getViewId()) : that.getViewId() != null) {
      return false;
    }
    if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
      return false;
    }
    if (getCategoryId() != null ? !getCategoryId().equals(that.getCategoryId()) : that.getCategoryId() != null) {
      return false;
    }
    if (arguments.containsKey("eventId") != that.arguments.containsKey("eventId")) {
      return false;
    }
    if (getEventId() != null ? !getEventId().equals(that.getEventId()) : that.getEventId() != null) {
      return false;
    }
    if (arguments.containsKey("label") != that.arguments.containsKey("label")) {
      return false;
    }
    if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
      return false;
    }
    if (arguments.containsKey("color") != that.arguments.containsKey("color")) {
      return false;
    }
    if (getColor() != that.getColor()) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("viewId")) {
      String viewId = (String) arguments.get("viewId");
      __result.putString("viewId", viewId);
    }
    if (arguments.containsKey("categoryId")) {
      String categoryId = (String) arguments.get("categoryId");
      __result.putString("categoryId", categoryId);
    }
    if (arguments.containsKey("eventId")) {
      String eventId = (String) arguments.get("eventId");
      __result.putString("eventId", eventId);
    }
    if (arguments.containsKey("label")) {
      String label = (String) arguments.get("label");
      __result.putString("label", label);
    }
    if (arguments.containsKey("color")) {
      int color = (int) arguments.get("color");
      __result.putInt("color", color);
    }
    return __result;
  }

  @Override
  public int hashCode() {
    // Folds each field into the result with multiplier 31, counting null strings as 0; for example
    // viewId, eventId and label all "a" (hash 97), categoryId null and color 0 give 1, 128, 3968,
    // 123105, 3816352, then 118306912.
    int result = 1;
    result = 31 * result + (getViewId() != null ? getViewId().hashCode() : 0);
    result = 31 * result + (getCategoryId() != null ? getCategoryId().hashCode() : 0);
    result = 31 * result + (getEventId() != null ? getEventId().hashCode() : 0);
    result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
    result = 31 * result + getColor();
    return result;
  }

  @Override
  public String toString() {
    // Lists all five values; a null categoryId prints as "null".
    return "ProductsFragmentArgs{"
        + "viewId=" + getViewId()
        + ", categoryId=" + getCategoryId()
        + ", eventId=" + getEventId()
        + ", label=" + getLabel()
        + ", color=" + getColor()
        + "}";
  }

  /**
   * Builds arguments from typed values; the constructor takes all five because every key is
   * required.
   */
  public static class ProductsFragmentArgsBuilder {
    private final HashMap arguments = new HashMap();

    public ProductsFragmentArgsBuilder(String viewId, String categoryId, String eventId,
        String label, int color) {
      // The same null rules as fromBundle apply, so both creation paths accept the same inputs.
      if (viewId == null) {
        throw new IllegalArgumentException("Argument \"viewId\" is marked as non-null but was passed a null value.");
      }
      arguments.put("viewId", viewId);
      arguments.put("categoryId", categoryId);
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      arguments.put("eventId", eventId);
      if (label == null) {
        throw new IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.");
      }
      arguments.put("label", label);
      arguments.put("color", color);
    }

    /**
     * Each call copies the builder's map, so repeated builds return independent, equal instances.
     */
    public ProductsFragmentArgs build() {
      ProductsFragmentArgs result = new ProductsFragmentArgs(arguments);
      return result;
    }
  }
}
