/*
 * Pairs a key, such as one of the constants below, with an href, and can pull a numeric id from
 * the last path segment of that href. Instances are built from explicit strings, from a JSON
 * object holding an href, or from a parcel.
 */
package com.dravono.apps.legacy.bo.realm;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;

import org.json.JSONObject;

/**
 * A generic link stored in Realm, identified by a key
 */
public class GenericLinksRealm implements RealmModel, Parcelable {
    private static final String HREF = "href";
    //region Keys
    public static final String SELF = "self";
    public static final String USERS = "users";
    public static final String EMPLOYEES = "employees";
    public static final String ATTENDEES = "attendees";
    public static final String DEMAND = "demand";
    public static final String COMMON_RELATIONS = "common_relations";
    public static final String SHARED_CONTACT = "shared_contact";
    public static final String PLANNINGS = "plannings";
    public static final String CONTACT_IMAGE = "contact_image";
    public static final String FROM_IMAGE = "from_image";
    public static final String RELATION = "relation";
    public static final String COMPANY = "company";
    //endregion
    //region Members
    public String key;
    public String href;
    //endregion
    //region Constructors
    public GenericLinksRealm() {
        //required for Realm
    }

    public GenericLinksRealm(String key, String href) {
        this.key = key;
        this.href = href;
    }

    public GenericLinksRealm(String key, JSONObject object) {
        this.key = key;
        // optString gives an empty string when href is absent, so href is never null on this path.
        this.href = object.optString(HREF);
    }
    //endregion

    //region Usful methods
    public long getID() {
        try {
            return Long.valueOf(href.substring(href.lastIndexOf('/') + 1, href.length()));
        } catch (Exception exception) {
            return 0;
        }
    }
    //endregion
    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.href);
    }

    public GenericLinksRealm(Parcel in) {
        this.key = in.readString();
        this.href = in.readString();
    }

    public static final Creator<GenericLinksRealm> CREATOR = new Creator<GenericLinksRealm>() {
        @Override
        public GenericLinksRealm createFromParcel(Parcel source) {
            return new GenericLinksRealm(source);
        }

        @Override
        public GenericLinksRealm[] newArray(int size) {
            return new GenericLinksRealm[size];
        }
    };
    //endregion
}
