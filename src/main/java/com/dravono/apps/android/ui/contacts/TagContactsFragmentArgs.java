/*
 * Reads the tag contacts screen's argument back out of a Bundle. The constructor is private, so
 * fromBundle is the only way to get an instance. It throws IllegalArgumentException when the tag
 * key is absent or holds null, so a returned object always has a non-null tag. Equality, hashing
 * and toString all read the value through getTag.
 */
package com.dravono.apps.android.ui.contacts;

import android.os.Bundle;

import java.util.HashMap;

public class TagContactsFragmentArgs {
    private final HashMap arguments = new HashMap();

    private TagContactsFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static TagContactsFragmentArgs fromBundle(Bundle bundle) {
        TagContactsFragmentArgs __result = new TagContactsFragmentArgs();
        // Pointing the Bundle at this class's loader lets it unparcel app-defined types; the tag
        // itself is a plain String.
        bundle.setClassLoader(TagContactsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("tag")) {
            String tag;
            tag = bundle.getString("tag");
            // A key that is present but mapped to null is rejected just like a missing key. A
            // Bundle from ActionTagContacts.getArguments always holds a non-null tag, so it passes
            // this check.
            if (tag == null) {
                throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("tag", tag);
        } else {
            throw new IllegalArgumentException("Required argument \"tag\" is missing and does not have an android:defaultValue");
        }
        return __result;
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
        TagContactsFragmentArgs that = (TagContactsFragmentArgs) object;
        if (arguments.containsKey("tag") != that.arguments.containsKey("tag")) {
            return false;
        }
        // Tags compare by value with equals, and two null tags would count as equal.
        if (getTag() != null ? !getTag().equals(that.getTag()) : that.getTag() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TagContactsFragmentArgs{"
                + "tag=" + getTag()
                + "}";
    }
}
