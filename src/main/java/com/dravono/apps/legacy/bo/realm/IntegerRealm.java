/*
 * Wraps a single int as a Realm model that can also be written to, and rebuilt from, a Parcel.
 */
package com.dravono.apps.legacy.bo.realm;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;

public class IntegerRealm implements Parcelable, RealmModel
{
    //region members
    private int value;
    //endregion
    //region Constructor
    public IntegerRealm()
    {
        //required for Realm
    }

    public IntegerRealm(int value)
    {
        this.value = value;
    }
    //endregion
    //region Getters and setters
    public int getValue()
    {
        return value;
    }

    public void setValue(int value)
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
        // The only state is the int, so the parcel holds exactly one int, read back by the
        // protected constructor.
        dest.writeInt(this.value);
    }

    protected IntegerRealm(Parcel in)
    {
        this.value = in.readInt();
    }

    /**
     * CREATOR is what Android calls to rebuild single instances and arrays of this type from a
     * parcel.
     */
    public static final Parcelable.Creator<IntegerRealm> CREATOR = new Parcelable.Creator<IntegerRealm>()
    {
        @Override
        public IntegerRealm createFromParcel(Parcel source)
        {
            return new IntegerRealm(source);
        }

        @Override
        public IntegerRealm[] newArray(int size)
        {
            return new IntegerRealm[size];
        }
    };
    //endregion
}
