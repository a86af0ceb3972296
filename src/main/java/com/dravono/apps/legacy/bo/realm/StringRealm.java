/*
 * Wraps a single String as a Realm model, as used for FieldRealm's list of values, so that text
 * can sit in Realm lists and be passed in parcels.
 */
package com.dravono.apps.legacy.bo.realm;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;

public class StringRealm implements RealmModel, Parcelable
{
    //region Members
    private String value;
    //endregion
    //region Constructor
    public StringRealm()
    {
        //required for Realm
    }

    public StringRealm(String value)
    {
        this.value = value;
    }

    //endregion
    //region Getters and Setters
    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    //endregion

    //region Parcelable Implementation
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A null value is written as is, so it comes back as null after the protected constructor
        // reads it.
        dest.writeString(this.value);
    }

    protected StringRealm(Parcel in)
    {
        this.value = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances, including the elements of lists read with this
     * class's loader.
     */
    public static final Parcelable.Creator<StringRealm> CREATOR = new Parcelable.Creator<StringRealm>()
    {
        @Override
        public StringRealm createFromParcel(Parcel source)
        {
            return new StringRealm(source);
        }

        @Override
        public StringRealm[] newArray(int size)
        {
            return new StringRealm[size];
        }
    };
    //endregion
}
