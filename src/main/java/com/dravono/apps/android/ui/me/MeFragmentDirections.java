/*
 * Builds the navigation directions that lead out of this screen. Three actions carry no arguments
 * and are wrapped in ActionOnlyNavDirections. The external-URL action carries a url and a title.
 * ExternalUrl keeps both strings in a map and copies them into a new Bundle whenever
 * getArguments() is called. It compares, hashes and prints itself by those two values plus its
 * action id.
 */
package com.dravono.apps.android.ui.me;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dravono.apps.android.ecomondo.R;

import java.util.HashMap;

public class MeFragmentDirections {
  @NonNull
  public static NavDirections actionContacts() {
    return new ActionOnlyNavDirections(R.id.actionContacts);
  }

  @NonNull
  public static NavDirections actionSwapcode() {
    return new ActionOnlyNavDirections(R.id.actionSwapcode);
  }

  @NonNull
  public static NavDirections actionSettings() {
    return new ActionOnlyNavDirections(R.id.actionSettings);
  }

  @NonNull
  public static ExternalUrl externalUrl(@NonNull String url, @NonNull String title) {
    return new ExternalUrl(url, title);
  }

  public static class ExternalUrl implements NavDirections {
    /**
     * Raw map keyed by argument name, so whether a key is present is tracked apart from its value;
     * getArguments() writes only the keys that were put.
     */
    private final HashMap arguments = new HashMap();

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changing the returned Bundle does not change the
      // stored arguments.
      Bundle __outArgs = new Bundle();
      if (arguments.containsKey("url")) {
        __outArgs.putString("url", (String) arguments.get("url"));
      }
      if (arguments.containsKey("title")) {
        __outArgs.putString("title", (String) arguments.get("title"));
      }
      return __outArgs;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || MeFragmentDirections.ExternalUrl.class != object.getClass()) {
        return false;
      }
      MeFragmentDirections.ExternalUrl that = (MeFragmentDirections.ExternalUrl) object;
      // Presence is checked before value, so a missing key and a key holding null count as
      // different.
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      // Null-aware comparison: two null urls are equal, otherwise String.equals decides.
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      // The exact-class check has already passed and getActionId returns the constant
      // R.id.externalUrl, so this holds for any two ExternalUrl objects.
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Worked example with url and title both null: 31*1+0 = 31, then 31*31+0 = 961, then 31*961
      // + actionId = 29791 + actionId.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ExternalUrl(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + ", title=" + getTitle()
          + "}";
    }

    /**
     * Private so callers go through externalUrl(), which always supplies both keys.
     */
    private ExternalUrl(@NonNull String url, @NonNull String title) {
      this.arguments.put("url", url);
      this.arguments.put("title", title);
    }

    @Override
    public int getActionId() {
      return R.id.externalUrl;
    }
  }
}
