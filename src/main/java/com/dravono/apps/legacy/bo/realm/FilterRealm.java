/*
 * Stores an id and value pair, each wrapped in a StringRealm, as a Realm object that can also be
 * parceled.
 */
package com.dravono.apps.legacy.bo.realm;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

public class FilterRealm extends RealmObject implements Parcelable
{
    //region members
    public StringRealm id;
    public StringRealm value;
    //endregion

    //region constructors
    public FilterRealm()
    {
        //required for realm
    }

    /**
     * Wraps both strings in new StringRealm instances, so null inputs still give non-null holders
     * whose value is null.
     */
    public FilterRealm(String id, String value)
    {
        this.id = new StringRealm(id);
        this.value = new StringRealm(value);
    }
    //endregion

    //region Parcelable
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Each holder is written as a nested Parcelable; the private constructor reads them back
        // in this same order, id then value, with StringRealm's class loader.
        dest.writeParcelable(this.id, flags);
        dest.writeParcelable(this.value, flags);
    }

    private FilterRealm(Parcel in)
    {
        this.id = in.readParcelable(StringRealm.class.getClassLoader());
        this.value = in.readParcelable(StringRealm.class.getClassLoader());
    }

    public static final Creator<FilterRealm> CREATOR = new Creator<FilterRealm>()
    {
        @Override
        public FilterRealm createFromParcel(Parcel source)
        {
            return new FilterRealm(source);
        }

        @Override
        public FilterRealm[] newArray(int size)
        {
            return new FilterRealm[size];
        }
    };

    //endregion
}
