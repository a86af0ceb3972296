/*
 * Describes the navigation action from the product list to the recommended products screen.
 * actionRecommendedProducts creates an ActionRecommendedProducts, which checks and stores four
 * arguments in a HashMap; the navigation component then reads the destination from getActionId and
 * the arguments from getArguments. equals, hashCode and toString cover every argument plus the
 * action id, so two actions are equal only when they target the same destination with the same
 * values.
 */
package com.dravono.apps.android.ui.product.list;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dravono.apps.android.ecomondo.R;

import java.util.HashMap;

public class ProductListDirections {
  /**
   * The only way to create the action, since its constructor is private; viewId and eventId must
   * be non-null, categoryId may be null.
   */
  public static ActionRecommendedProducts actionRecommendedProducts(String viewId, String categoryId,
      String eventId, boolean isGrid) {
    return new ActionRecommendedProducts(viewId, categoryId, eventId, isGrid);
  }

  public static class ActionRecommendedProducts implements NavDirections {
    /**
     * Keyed by the Bundle key names that getArguments writes; the boolean is stored boxed.
     */
    private final HashMap arguments = new HashMap();

    private ActionRecommendedProducts(String viewId, String categoryId, String eventId,
        boolean isGrid) {
      // Null checks fail fast at creation time instead of when the destination reads its
      // arguments.
      if (viewId == null) {
        throw new IllegalArgumentException("Argument \"viewId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("viewId", viewId);
      // categoryId is stored even when null, so its key is always present and is written to the
      // Bundle as a null string.
      this.arguments.put("categoryId", categoryId);
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventId", eventId);
      this.arguments.put("isGrid", isGrid);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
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
      if (arguments.containsKey("isGrid")) {
        boolean isGrid = (boolean) arguments.get("isGrid");
        __result.putBoolean("isGrid", isGrid);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action; it selects the destination and also enters equals
      // and hashCode.
      return R.id.actionRecommendedProducts;
    }

    @SuppressWarnings("unchecked")
    public String getViewId() {
      return (String) arguments.get("viewId");
    }

    @SuppressWarnings("unchecked")
    public String getCategoryId() {
      return (String) arguments.get("categoryId");
    }

    @SuppressWarnings("unchecked")
    public String getEventId() {
      return (String) arguments.get("eventId");
    }

    @SuppressWarnings("unchecked")
    public boolean isGrid() {
      // Unboxes the stored Boolean; the key is always present because the constructor stores it.
      return (boolean) arguments.get("isGrid");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionRecommendedProducts that = (ActionRecommendedProducts) object;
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
      if (arguments.containsKey("isGrid") != that.arguments.containsKey("isGrid")) {
        return false;
      }
      if (isGrid() != that.isGrid()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds each field into the running result with multiplier 31, counting a null string as 0,
      // isGrid as 1 or 0, and finally adding the action id.
      int result = 1;
      result = 31 * result + (getViewId() != null ? getViewId().hashCode() : 0);
      result = 31 * result + (getCategoryId() != null ? getCategoryId().hashCode() : 0);
      result = 31 * result + (getEventId() != null ? getEventId().hashCode() : 0);
      result = 31 * result + (isGrid() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Includes the action id first so logs show which action the values belong to.
      return "ActionRecommendedProducts(actionId=" + getActionId() + "){"
          + "viewId=" + getViewId()
          + ", categoryId=" + getCategoryId()
          + ", eventId=" + getEventId()
          + ", isGrid=" + isGrid()
          + "}";
    }
  }
}
