/*
 * Keeps an id and a name, each wrapped in a StringRealm, read from a Gson JsonObject and passed
 * between components as a Parcelable.
 */
package com.dravono.apps.legacy.bo.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import io.realm.RealmModel;

import app.share.JsonUtils;

public class IdNameRealm implements RealmModel, Parcelable
{
    //region members
    public StringRealm id;
    public StringRealm name;
    //endregion

    //region constructors
    public IdNameRealm()
    {
        //required for realm
    }


    /**
     * Reads the "id" and "name" keys through JsonUtils.getString and wraps each result, so both
     * holders exist whatever that helper returns for a missing key.
     */
    public IdNameRealm(JsonObject jsonObject)
    {
        id = new StringRealm(JsonUtils.getString(jsonObject, "id"));
        name = new StringRealm(JsonUtils.getString(jsonObject, "name"));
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
        // The private Parcel constructor reads the two holders back in this order, id first.
        dest.writeParcelable(this.id, flags);
        dest.writeParcelable(this.name, flags);
    }

    private IdNameRealm(Parcel in)
    {
        this.id = in.readParcelable(StringRealm.class.getClassLoader());
        this.name = in.readParcelable(StringRealm.class.getClassLoader());
    }

    public static final Creator<IdNameRealm> CREATOR = new Creator<IdNameRealm>()
    {
        @Override
        public IdNameRealm createFromParcel(Parcel source)
        {
            return new IdNameRealm(source);
        }

        @Override
        public IdNameRealm[] newArray(int size)
        {
            return new IdNameRealm[size];
        }
    };

    //endregion
}
