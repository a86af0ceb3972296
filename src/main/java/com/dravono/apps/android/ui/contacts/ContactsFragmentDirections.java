/*
 * Builds navigation directions out of the contacts screen. Three actions carry only a resource id,
 * while ActionTagContacts also carries a required tag. That tag is kept in a map and copied into a
 * Bundle when navigation asks for the arguments. ActionTagContacts compares and hashes on its tag
 * and action id.
 */
package com.dravono.apps.android.ui.contacts;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dravono.apps.android.ecomondo.R;

import java.util.HashMap;

public class ContactsFragmentDirections {
    public static ActionTagContacts actionTagContacts(String tag) {
        return new ActionTagContacts(tag);
    }

    public static NavDirections actionSortMode() {
        return new androidx.navigation.ActionOnlyNavDirections(R.id.actionSortMode);
    }

    public static NavDirections actionOpenOfflineScans() {
        return new androidx.navigation.ActionOnlyNavDirections(R.id.actionOpenOfflineScans);
    }

    public static NavDirections actionCreateContact() {
        return new androidx.navigation.ActionOnlyNavDirections(R.id.actionCreateContact);
    }

    public static class ActionTagContacts implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionTagContacts(String tag) {
            // A null tag is rejected at construction, not when the Bundle is built, so getTag on
            // any constructed action returns a non-null string.
            if (tag == null) {
                throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
            }
            arguments.put("tag", tag);
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The key "tag" is the one TagContactsFragmentArgs.fromBundle requires, so the
            // destination can read back what is stored here.
            if (arguments.containsKey("tag")) {
                __result.putString("tag", (String) arguments.get("tag"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.actionTagContacts;
        }

        @SuppressWarnings("unchecked")
        public String getTag() {
            return (String) arguments.get("tag");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionTagContacts that = (ActionTagContacts) object;
            if (arguments.containsKey("tag") != that.arguments.containsKey("tag")) {
                return false;
            }
            // Tags are compared null-safely: two nulls count as equal, while a null and a string
            // do not.
            if (getTag() != null ? !getTag().equals(that.getTag()) : that.getTag() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Uses the usual 31-multiplier scheme over the same two values that equals compares,
            // so equal directions hash alike.
            result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionTagContacts(actionId=" + getActionId() + "){"
                    + "tag=" + getTag()
                    + "}";
        }
    }
}
