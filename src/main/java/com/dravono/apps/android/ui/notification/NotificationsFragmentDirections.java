/*
 * Navigation directions out of the notifications screen: two actions without arguments, plus
 * MeetingRequests, which carries an optional boolean isHorizontal. No code in MeetingRequests puts
 * into its map, so every instance reports isHorizontal as true, both in its Bundle and from
 * getIsHorizontal().
 */
package com.dravono.apps.android.ui.notification;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dravono.apps.android.ecomondo.R;

import java.util.HashMap;

public class NotificationsFragmentDirections {
  @NonNull
  public static NavDirections toBravano() {
    return new ActionOnlyNavDirections(R.id.actionBravano);
  }

  @NonNull
  public static NavDirections toConnectionRequests() {
    return new ActionOnlyNavDirections(R.id.connectionRequests);
  }

  @NonNull
  public static MeetingRequests toMeetingRequests() {
    return new MeetingRequests();
  }

  public static class MeetingRequests implements NavDirections {
    /**
     * Raw map keyed by argument name; an absent key means the default true applies.
     */
    private final HashMap arguments = new HashMap();

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArgs = new Bundle();
      if (arguments.containsKey("isHorizontal")) {
        // The cast unboxes a Boolean, so any value stored under this key must be a Boolean.
        __outArgs.putBoolean("isHorizontal", (Boolean) arguments.get("isHorizontal"));
      } else {
        __outArgs.putBoolean("isHorizontal", true);
      }
      return __outArgs;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsHorizontal() {
      // Unset argument falls back to the same default as getArguments()
      if (!arguments.containsKey("isHorizontal")) {
        return true;
      }
      // Casting to the primitive unboxes the value, so a null stored under the key would throw
      // NullPointerException.
      return (boolean) arguments.get("isHorizontal");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || NotificationsFragmentDirections.MeetingRequests.class != object.getClass()) {
        return false;
      }
      NotificationsFragmentDirections.MeetingRequests that = (NotificationsFragmentDirections.MeetingRequests) object;
      // An instance with no key differs from one that holds an explicit true, even though both
      // return true from getIsHorizontal().
      if (arguments.containsKey("isHorizontal") != that.arguments.containsKey("isHorizontal")) {
        return false;
      }
      if (getIsHorizontal() != that.getIsHorizontal()) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Worked example with isHorizontal true: 31*1+1 = 32, then 31*32 + actionId = 992 +
      // actionId.
      result = 31 * result + (getIsHorizontal() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "MeetingRequests(actionId=" + getActionId() + "){"
          + "isHorizontal=" + getIsHorizontal()
          + "}";
    }

    private MeetingRequests() {
    }

    @Override
    public int getActionId() {
      return R.id.meetingRequests;
    }
  }
}
