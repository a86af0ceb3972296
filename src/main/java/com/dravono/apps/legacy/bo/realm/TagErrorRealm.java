/*
 * Holds one error entry with a label, a field and a message, read from a Gson object and parceled
 * as three strings.
 */
package com.dravono.apps.legacy.bo.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import io.realm.RealmModel;

import app.share.JsonUtils;

public class TagErrorRealm implements RealmModel, Parcelable
{
    private final static String FIELD = "field";
    private final static String LABEL = "label";
    private final static String MESSAGE = "message";
    public String label;
    public String field;
    public String message;

    //region constructors
    public TagErrorRealm()
    {
        //required for realm
    }

    /**
     * Each of the three keys is read through JsonUtils.getString; these entries come from the
     * array that RelationTagErrorRealm walks.
     */
    public TagErrorRealm(JsonObject jsonObject)
    {
        label = JsonUtils.getString(jsonObject, LABEL);
        field = JsonUtils.getString(jsonObject, FIELD);
        message = JsonUtils.getString(jsonObject, MESSAGE);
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
        // The private Parcel constructor reads label, field and message back in this same order,
        // so changing one side means changing both.
        dest.writeString(this.label);
        dest.writeString(this.field);
        dest.writeString(this.message);
    }

    private TagErrorRealm(Parcel in)
    {
        this.label = in.readString();
        this.field = in.readString();
        this.message = in.readString();
    }

    /**
     * The readList call in RelationTagErrorRealm relies on this CREATOR, found through the class
     * loader it passes, to rebuild each entry.
     */
    public static final Creator<TagErrorRealm> CREATOR = new Creator<TagErrorRealm>()
    {
        @Override
        public TagErrorRealm createFromParcel(Parcel source)
        {
            return new TagErrorRealm(source);
        }

        @Override
        public TagErrorRealm[] newArray(int size)
        {
            return new TagErrorRealm[size];
        }
    };
    //endregion
}
